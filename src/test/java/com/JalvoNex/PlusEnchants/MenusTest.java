/*
 * Drives the plug-in's /pe menus through the shared fixture server by sending commands and left or
 * shift clicks, then reads the open view's title, slots and lore, the player's levels and the
 * entities in the world. Each test reaches a submenu by a path of slots from the main menu: 10 for
 * the rarity shop, 12 for recycle and 14 for the lotto. Every player gets a distinct X, so
 * fireworks and dropped items can be matched to the player who caused them. Tests that change
 * Shop.yml or Enchantments.yml values put them back in finally blocks, because every test shares
 * one plug-in.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.Configs.Configs;
import com.JalvoNex.PlusEnchants.Configs.Shop;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenusTest {
    /**
     * Menu titles begin with the red color code followed by the bold code, so this prefix plus
     * "Menu" matches the main menu.
     */
    private static final String BOLD_RED = ChatColor.RED.toString() + ChatColor.BOLD;
    /**
     * The next free X coordinate, starting at 1000; each call of player(int) takes one, so no two
     * players made here share a column.
     */
    private static int x = 1000;

    /**
     * Moves a fresh player from the fixture's 0,64,0 to its own X and sets its experience levels,
     * e.g. player(100) for a buyer who can afford a 14-level book.
     */
    private static Player player(int level) {
        Player player = Fixture.player();
        player.teleport(new Location(Fixture.world, x++, 64, 0));
        player.setLevel(level);
        return player;
    }

    /** Runs /pe and clicks the given slots one after the other. */
    private static void open(Player player, int... slots) {
        // The clicks run in order against whatever view the previous click opened, so open(p, 10,
        // 12) ends on the first page of Normal books.
        Fixture.server.dispatchCommand(player, "pe");
        for (int slot : slots) {
            Fixture.server.click(player, slot, ClickType.LEFT);
        }
    }

    private static String title(Player player) {
        return player.getOpenInventory().getTitle();
    }

    private static ItemStack top(Player player, int slot) {
        // Returns null for an empty slot, which the helpers below check before reading a type or
        // enchantments.
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    /** The shop page's books, by enchantment, with their lore. */
    private static Map<Enchantment, List<String>> books(Player player) {
        Map<Enchantment, List<String>> books = new LinkedHashMap<>();
        // Slots 9 to 44 are the four middle rows of the page; slots 0 and 8 hold the page panes
        // and slot 45 the back button, so only books are gathered.
        for (int slot = 9; slot < 45; slot++) {
            ItemStack item = top(player, slot);
            if (item != null && item.getType() == Material.ENCHANTED_BOOK) {
                // Each book is keyed by its first enchantment only, so a second enchantment on the
                // same book would be ignored.
                books.put(item.getEnchantments().keySet().iterator().next(), item.getItemMeta().getLore());
            }
        }
        return books;
    }

    /**
     * Returns -1 when no book on the current page carries the enchantment.
     */
    private static int slotOf(Player player, Enchantment enchantment) {
        for (int slot = 9; slot < 45; slot++) {
            if (top(player, slot) != null && top(player, slot).getEnchantments().containsKey(enchantment)) {
                return slot;
            }
        }
        return -1;
    }

    private static ItemStack book(Player player) {
        // Scans the whole player inventory and returns the first enchanted book, or null when
        // nothing was bought.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == Material.ENCHANTED_BOOK) {
                return item;
            }
        }
        return null;
    }

    /**
     * A player gets the main menu, while for the console the test only checks that exactly one
     * more message arrived.
     */
    @Test
    void peOpensTheMenuForAPlayerAndRefusesTheConsole() {
        Player player = player(0);
        open(player);
        assertEquals(BOLD_RED + "Menu", title(player));
        int told = Fixture.server.getConsoleSender().getMessages().size();
        Fixture.server.dispatchCommand(Fixture.server.getConsoleSender(), "pe");
        assertEquals(told + 1, Fixture.server.getConsoleSender().getMessages().size());
    }

    /**
     * Slots 10, 12 and 14 of the main menu open the shop, recycle and lotto menus, and 18 closes
     * back to the player's crafting view. With a feature switched off in Shop.yml, its slot must
     * keep the main menu open, show a black pane and leave the cursor empty, so the click did not
     * lift the pane.
     */
    @Test
    void mainMenuButtonsOpenTheirMenusDisabledOnesAreFramesAndCloseCloses() {
        Player player = player(0);
        open(player, 10);
        assertEquals(BOLD_RED + "Rare", title(player));
        open(player, 12);
        assertEquals(ChatColor.GREEN.toString() + ChatColor.BOLD + "Recycle", title(player));
        open(player, 14);
        assertEquals(BOLD_RED + "RandomRare", title(player));
        open(player, 18);
        assertEquals(InventoryType.CRAFTING, player.getOpenInventory().getType());

        // features[i] sits at slot 10 + 2 * i: the shop at 10, recycle at 12 and the lotto at 14.
        String[] features = {"shop", "recycle", "lotto"};
        for (int i = 0; i < 3; i++) {
            Shop.getConfig().set(features[i] + ".enabled", false);
            try {
                open(player, 10 + 2 * i);
                assertEquals(BOLD_RED + "Menu", title(player), features[i]);
                assertEquals(Material.BLACK_STAINED_GLASS_PANE, top(player, 10 + 2 * i).getType());
                assertEquals(Material.AIR, player.getItemOnCursor().getType());
            } finally {
                // Turned back on even when an assertion fails, since later tests share this Shop
                // config.
                Shop.getConfig().set(features[i] + ".enabled", true);
            }
        }
    }

    /**
     * Page 1 shows 28 Normal books whose first lore line is the gray enchantment name; slot 8
     * moves to page 2 with the remaining Normal enchantments and no repeats, slot 0 returns to
     * page 1, and slot 45 goes back to the Rare menu.
     */
    @Test
    void shopRarityOpensPagedBooksWithLoreAndBackReturns() {
        Player player = player(0);
        open(player, 10, 12);
        assertEquals(BOLD_RED + "Shop", title(player));
        // The page number is carried as the localized name of the slot 0 pane; on page 1 that pane
        // is red, and on page 2 it is lime while slot 8 turns red.
        assertEquals("1", top(player, 0).getItemMeta().getLocalizedName());
        assertEquals(Material.RED_STAINED_GLASS_PANE, top(player, 0).getType());
        Map<Enchantment, List<String>> first = books(player);
        assertEquals(28, first.size());
        for (Map.Entry<Enchantment, List<String>> book : first.entrySet()) {
            assertEquals(Rarity.NORMAL, ((CustomEnchantments) book.getKey()).getRarity());
            assertEquals(ChatColor.GRAY + Enchantments.getName((CustomEnchantments) book.getKey()), book.getValue().get(0));
        }

        Fixture.server.click(player, 8, ClickType.LEFT);
        assertEquals("2", top(player, 0).getItemMeta().getLocalizedName());
        assertEquals(Material.LIME_STAINED_GLASS_PANE, top(player, 0).getType());
        assertEquals(Material.RED_STAINED_GLASS_PANE, top(player, 8).getType());
        Map<Enchantment, List<String>> second = books(player);
        // With N Normal enchantments page 2 holds N - 28; e.g. 40 of them would leave 12 books on
        // page 2.
        assertEquals(new Enchantmentrare().Normal.size() - 28, second.size());
        second.keySet().forEach(e -> assertFalse(first.containsKey(e)));

        Fixture.server.click(player, 0, ClickType.LEFT);
        // Map equality ignores slot order, so this checks that page 1 comes back with the same
        // books and the same lore.
        assertEquals(first, books(player));
        Fixture.server.click(player, 45, ClickType.LEFT);
        assertEquals(BOLD_RED + "Rare", title(player));
    }

    /**
     * Both pages are merged because Glow, Blind or Confuse may sit on either; Confuse still
     * appearing shows that disabling Blind removes only Blind.
     */
    @Test
    void theShopShowsTheConfiguredNameAndLeavesOutDisabledEnchantments() {
        String path = CustomEnchantments.Glow.getConfigPath() + ".name";
        // Set in the loaded config without a reload, so the shop has to read the name when it
        // builds the page.
        Configs.getConfig().set(path, "Shiny");
        Fixture.enable(CustomEnchantments.Blind, false);
        try {
            Player player = player(0);
            open(player, 10, 12);
            Map<Enchantment, List<String>> books = books(player);
            Fixture.server.click(player, 8, ClickType.LEFT);
            books.putAll(books(player));
            assertEquals(ChatColor.GRAY + "Shiny", books.get(CustomEnchantments.Glow).get(0));
            assertFalse(books.containsKey(CustomEnchantments.Blind));
            assertTrue(books.containsKey(CustomEnchantments.Confuse));
        } finally {
            // Put back to "Glow" and re-enabled even if an assertion fails, since the plug-in is
            // shared by all tests.
            Configs.getConfig().set(path, "Glow");
            Fixture.enable(CustomEnchantments.Blind, true);
        }
    }

    /**
     * Each player opens a rarity page from the Rare menu, picks a book to reach the Levels menu
     * and clicks slot 11 for level 3. The two payers lose 14 of 100 levels, the creative player
     * pays nothing yet gets the book, and the player with 13 levels, one short, keeps them, gets
     * no book and exactly one refusal message.
     */
    @Test
    void aLevelCostsExpLevelsAndGivesTheBookFreeInCreativeRefusedWhenShort() {
        Player buyer = player(100);
        Player other = player(100);
        Player poor = player(13);
        Player creative = player(0);
        creative.setGameMode(GameMode.CREATIVE);
        for (Player player : new Player[] {buyer, other, poor, creative}) {
            open(player, 10, 14);
            // The other player buys Execute instead of curious, showing that two different
            // enchantments of this page cost the same at level 3.
            Fixture.server.click(player, slotOf(player, player == other ? CustomEnchantments.Execute : CustomEnchantments.curious), ClickType.LEFT);
            assertEquals(ChatColor.AQUA.toString() + ChatColor.BOLD + "Levels", title(player));
        }
        for (Player player : new Player[] {buyer, other, poor, creative}) {
            Fixture.server.click(player, 11, ClickType.LEFT); // level 3: Rare 10 + 2 per level above 1
        }
        // 100 - 14 = 86 for both payers.
        assertEquals(86, buyer.getLevel());
        assertEquals(86, other.getLevel());
        assertEquals(0, creative.getLevel());
        for (Player player : new Player[] {buyer, other, creative}) {
            CustomEnchantments bought = player == other ? CustomEnchantments.Execute : CustomEnchantments.curious;
            ItemStack book = book(player);
            assertEquals(3, book.getEnchantmentLevel(bought), player.getName());
            // The book's first lore line is the gray name followed by the Roman level, " III" for
            // level 3.
            assertEquals(ChatColor.GRAY + Enchantments.getName(bought) + " III", book.getItemMeta().getLore().get(0));
        }
        assertEquals(13, poor.getLevel());
        assertNull(book(poor));
        assertEquals(List.of(ChatColor.RED + "You don't have enough exp to buy this enchant"), poor.getMessages());
    }

    /**
     * Slots 18 and 9 must come back with cancelled click events both in the Levels menu reached
     * from the shop and in the RandomLevels menu reached by 14, 14, so their panes cannot be
     * taken.
     */
    @Test
    void levelPanesAndBackAreCancelledInBothLevelMenus() {
        Player player = player(100);
        open(player, 10, 14);
        Fixture.server.click(player, slotOf(player, CustomEnchantments.curious), ClickType.LEFT);
        assertTrue(Fixture.server.click(player, 18, ClickType.LEFT).isCancelled());
        Fixture.server.click(player, slotOf(player, CustomEnchantments.curious), ClickType.LEFT);
        assertTrue(Fixture.server.click(player, 9, ClickType.LEFT).isCancelled());
        // Running /pe then 14, 14 again reaches a fresh RandomLevels menu for each slot checked.
        open(player, 14, 14);
        assertTrue(Fixture.server.click(player, 18, ClickType.LEFT).isCancelled());
        open(player, 14, 14);
        assertTrue(Fixture.server.click(player, 9, ClickType.LEFT).isCancelled());
    }

    /**
     * After 14, 14, slot 9 of RandomLevels costs 8 levels (100 to 92) and gives a level 1 book
     * with a random Rare enchantment, and a firework appears at the player's X.
     */
    @Test
    void lottoRarityGivesABookOfThatRarityAtLottoCostWithAFirework() {
        Player player = player(100);
        open(player, 14, 14);
        assertEquals(ChatColor.AQUA.toString() + ChatColor.BOLD + "RandomLevels", title(player));
        Fixture.server.click(player, 9, ClickType.LEFT);
        assertEquals(92, player.getLevel());
        ItemStack book = book(player);
        // The won enchantment is random, so it is read from the book rather than named.
        CustomEnchantments won = (CustomEnchantments) book.getEnchantments().keySet().iterator().next();
        assertEquals(Rarity.RARE, won.getRarity());
        assertEquals(1, book.getEnchantmentLevel(won));
        boolean firework = false;
        for (Entity entity : Fixture.world.getEntities()) {
            // Matching by X works because player(int) gave this player a column no other player
            // made here shares.
            firework |= entity instanceof Firework && entity.getLocation().getX() == player.getLocation().getX();
        }
        assertTrue(firework);
    }

    /**
     * Shift-clicking raw slot 81 moves the sword into recycle slot 1 and slot 5's lore reads 3; a
     * click on the pane at 44 is cancelled; a second copy placed at 45 raises the total to 6, and
     * slot 8 pays those 6 levels and closes the menu. A second player who presses slot 0 instead
     * gets the main menu back, no levels and one dropped copy of the sword at their X.
     */
    @Test
    void recycleCountsShiftClickedItemsConfirmGivesLevelsBackReturnsThem() {
        ItemStack sword = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 1); // Normal 2 + level 1
        Player player = player(0);
        player.getInventory().setItem(0, sword);
        open(player, 12);
        // Raw slots after the 54-slot top inventory belong to the player: storage slots 9 to 35 at
        // 54 to 80 and hotbar slots 0 to 8 at 81 to 89, so 81 is hotbar slot 0.
        Fixture.server.click(player, 81, ClickType.SHIFT_LEFT);
        assertEquals(sword, top(player, 1));
        assertEquals(ChatColor.WHITE.toString() + ChatColor.BOLD + "3 LEVEL", top(player, 5).getItemMeta().getLore().get(0));
        Fixture.server.click(player, 44, ClickType.LEFT);
        assertEquals(Material.GLASS_PANE, top(player, 44).getType());
        assertEquals(Material.AIR, player.getItemOnCursor().getType());
        // A clone, so slot 45 gets its own ItemStack rather than the object already in slot 1.
        player.setItemOnCursor(sword.clone());
        Fixture.server.click(player, 45, ClickType.LEFT);
        assertEquals(sword, top(player, 45));
        assertEquals(ChatColor.WHITE.toString() + ChatColor.BOLD + "6 LEVEL", top(player, 5).getItemMeta().getLore().get(0));
        Fixture.server.click(player, 8, ClickType.LEFT);
        assertEquals(6, player.getLevel());
        assertEquals(InventoryType.CRAFTING, player.getOpenInventory().getType());

        Player back = player(0);
        back.getInventory().setItem(0, sword);
        open(back, 12);
        Fixture.server.click(back, 81, ClickType.SHIFT_LEFT);
        Fixture.server.click(back, 0, ClickType.LEFT);
        assertEquals(BOLD_RED + "Menu", title(back));
        assertEquals(0, back.getLevel());
        int returned = 0;
        // Exactly one dropped item at this player's X must hold the sword.
        for (Entity entity : Fixture.world.getEntities()) {
            if (entity instanceof Item && entity.getLocation().getX() == back.getLocation().getX()) {
                assertEquals(sword, ((Item) entity).getItemStack());
                returned++;
            }
        }
        assertEquals(1, returned);
    }

    /**
     * The first sword carries Sharpness 1 and Glow 1 and is worth 3; adding a second sword with
     * only Sharpness leaves the total at 3, so vanilla enchantments add nothing to the payout.
     */
    @Test
    void recycleCountsOrdinaryEnchantmentsForNothing() {
        ItemStack sharp = new ItemStack(Material.DIAMOND_SWORD);
        sharp.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        ItemStack both = sharp.clone();
        both.addUnsafeEnchantment(CustomEnchantments.Glow, 1); // Normal 2 + level 1
        Player player = player(0);
        player.getInventory().setItem(0, both);
        open(player, 12);
        Fixture.server.click(player, 81, ClickType.SHIFT_LEFT);
        player.setItemOnCursor(sharp);
        Fixture.server.click(player, 45, ClickType.LEFT);
        assertEquals(sharp, top(player, 45));
        assertEquals(ChatColor.WHITE.toString() + ChatColor.BOLD + "3 LEVEL", top(player, 5).getItemMeta().getLore().get(0));
        Fixture.server.click(player, 8, ClickType.LEFT);
        assertEquals(3, player.getLevel());
    }

    /**
     * The total follows what each click moves: swapping glow2 (4) in for glow (3) turns 3 into 4.
     * Of 23 shift-clicked copies of glow only 22 fit, giving 4 + 22 × 3 = 70, and the last stays
     * in player slot 22. With all 36 player slots full, shift-clicking slot 1 out moves nothing,
     * the total stays 70, and confirm pays it.
     */
    @Test
    void recycleCountsOnlyWhatAClickMovesInOrOut() {
        String exp = ChatColor.WHITE.toString() + ChatColor.BOLD;
        ItemStack glow = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 1); // Normal 2 + level 1
        ItemStack glow2 = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 2); // Normal 2 + level 2
        Player player = player(0);
        open(player, 12);
        player.setItemOnCursor(glow.clone());
        Fixture.server.click(player, 1, ClickType.LEFT);
        player.setItemOnCursor(glow2.clone());
        Fixture.server.click(player, 1, ClickType.LEFT); // swaps glow2 in, glow out
        assertEquals(glow2, top(player, 1));
        assertEquals(glow, player.getItemOnCursor());
        assertEquals(exp + "4 LEVEL", top(player, 5).getItemMeta().getLore().get(0));
        player.setItemOnCursor(null);

        for (int slot = 0; slot < 23; slot++) {
            player.getInventory().setItem(slot, glow.clone());
        }
        for (int slot = 0; slot < 23; slot++) {
            // Player slots 0 to 8 are hotbar raw slots 81 + slot, and slots 9 to 22 are storage
            // raw slots 45 + slot, i.e. 54 to 67.
            Fixture.server.click(player, slot < 9 ? 81 + slot : 45 + slot, ClickType.SHIFT_LEFT);
        }
        assertEquals(glow, player.getInventory().getItem(22)); // the 22 other recycle slots are full
        assertEquals(exp + "70 LEVEL", top(player, 5).getItemMeta().getLore().get(0));

        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.DIAMOND_SWORD));
        }
        Fixture.server.click(player, 1, ClickType.SHIFT_LEFT); // no room in the player's inventory
        assertEquals(glow2, top(player, 1));
        assertEquals(exp + "70 LEVEL", top(player, 5).getItemMeta().getLore().get(0));
        Fixture.server.click(player, 8, ClickType.LEFT);
        assertEquals(70, player.getLevel());
    }

    /**
     * Two players with recycle menus open at the same time are paid their own totals, 3 and 4, so
     * the count is kept per player and not shared.
     */
    @Test
    void recycleKeepsEachPlayersCount() {
        Player first = player(0);
        Player second = player(0);
        first.getInventory().setItem(0, Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 1)); // 3
        second.getInventory().setItem(0, Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 2)); // 4
        open(first, 12);
        Fixture.server.click(first, 81, ClickType.SHIFT_LEFT);
        open(second, 12);
        Fixture.server.click(second, 81, ClickType.SHIFT_LEFT);
        Fixture.server.click(first, 8, ClickType.LEFT);
        Fixture.server.click(second, 8, ClickType.LEFT);
        assertEquals(3, first.getLevel());
        assertEquals(4, second.getLevel());
    }
}
