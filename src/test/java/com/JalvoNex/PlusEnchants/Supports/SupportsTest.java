/*
 * Fires Bukkit events at the shared fixture and checks how the plug-in changes anvil results and
 * costs, enchanting-table charges, grindstone output and refunds, generated loot, villager trades
 * and books filled by Support.add. Helpers build shop-style books and the expected lore through
 * the static Lores.lore list and clear it after each use, because that list is shared between
 * calls. assertCustomOfKind requires every custom enchantment on an item to fit its material and
 * the lore to match exactly. Where enchantments are picked at random, a test repeats the event up
 * to 500 times until a custom enchantment shows up.
 */
package com.JalvoNex.PlusEnchants.Supports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Fixture;
import com.JalvoNex.PlusEnchants.Supports.Support.Support;
import com.JalvoNex.PlusEnchants.utils.Description;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.EnchantingInventory;
import org.bukkit.inventory.GrindstoneInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class SupportsTest {

    /** An enchanted book made the way the shop's level menu makes it. */
    static ItemStack shopBook(CustomEnchantments enchantment, int level) {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        book.addUnsafeEnchantment(enchantment, level);
        ItemMeta meta = book.getItemMeta();
        // The lore set on the book is whatever Lores.lore holds after these two calls.
        Lores.addelores(enchantment, level);
        Description.addDescription(enchantment);
        meta.setLore(Lores.lore);
        book.setItemMeta(meta);
        // Cleared after use so the next book or loreOf call starts from an empty list instead of
        // appending to these lines.
        Lores.lore.clear();
        return book;
    }

    /** The lore lines that the plug-in writes for the item's custom enchantments. */
    static List<String> loreOf(ItemStack item) {
        // Only custom enchantments add a line; e.g. Sharpness 1 plus Glow 1 yields one line, for
        // Glow.
        for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
            if (entry.getKey() instanceof CustomEnchantments) {
                Lores.addelores((CustomEnchantments) entry.getKey(), entry.getValue());
            }
        }
        // Copied before clearing, so the returned list keeps its lines once Lores.lore is emptied.
        List<String> lore = new ArrayList<>(Lores.lore);
        Lores.lore.clear();
        return lore;
    }

    static List<CustomEnchantments> custom(ItemStack item) {
        List<CustomEnchantments> found = new ArrayList<>();
        for (Enchantment enchantment : item.getEnchantments().keySet()) {
            if (enchantment instanceof CustomEnchantments) {
                found.add((CustomEnchantments) enchantment);
            }
        }
        return found;
    }

    /** The item has custom enchantments, all of a kind that fits it, each with its lore line. */
    static void assertCustomOfKind(ItemStack item) {
        // An item with no custom enchantment fails at once.
        assertFalse(custom(item).isEmpty(), item.toString());
        String name = item.getType().name();
        for (CustomEnchantments enchantment : custom(item)) {
            boolean fits = false;
            // An enchantment fits if either of its two tools matches: ARMOR and TOOL go through
            // Toolctrl, BOOK matches any item, other tools match by material name, so SWORD fits
            // DIAMOND_SWORD by its "_SWORD" suffix, and a null tool matches nothing.
            for (Tool tool : new Tool[] {enchantment.getTool1(), enchantment.getTool2()}) {
                fits |= tool == Tool.ARMOR ? Toolctrl.isArmor(item) : tool == Tool.TOOL ? Toolctrl.isTool(item)
                        : tool == Tool.BOOK || tool != null && (name.endsWith("_" + tool) || name.equals(tool.name()));
            }
            // Enchanted books pass whatever tools the enchantment names.
            assertTrue(fits || item.getType() == Material.ENCHANTED_BOOK, enchantment.getName() + " on " + name);
        }
        // The lore must equal exactly the lines loreOf builds, with no other lines.
        assertEquals(loreOf(item), item.getItemMeta().getLore());
    }

    /**
     * A sword plus an Execute 2 shop book gives a sword with exactly that enchantment and raises
     * the cost from 3 to 7. An Autosmelt book gives no result, a rename alone keeps enchantments
     * and lore and leaves the cost of 1 unchanged, a second item with two custom enchantments adds
     * both rarities, and renaming three bread keeps all three.
     */
    @Test
    void anvilPutsAShopBookOnASwordRefusesAMisfitAndRenames() {
        Player player = Fixture.player();
        AnvilInventory anvil = new AnvilInventory(player);
        player.openInventory(anvil);
        anvil.setRepairCost(3);
        anvil.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        anvil.setItem(1, shopBook(CustomEnchantments.Execute, 2));
        ItemStack result = Fixture.fire(new PrepareAnvilEvent(player.getOpenInventory(), null)).getResult();
        assertEquals(Material.DIAMOND_SWORD, result.getType());
        assertEquals(Map.of(CustomEnchantments.Execute, 2), result.getEnchantments());
        assertCustomOfKind(result);
        assertEquals(3 + 4, anvil.getRepairCost(), "Execute is rare: +4");

        // The previous result is removed from the output slot before the next prepare event.
        anvil.setItem(2, null);
        anvil.setItem(1, shopBook(CustomEnchantments.Autosmelt, 1));
        // The sword with an Autosmelt book gets no result.
        assertNull(Fixture.fire(new PrepareAnvilEvent(player.getOpenInventory(), null)).getResult());

        anvil.setItem(0, result);
        anvil.setItem(1, null);
        anvil.setRenameText("Blade");
        anvil.setRepairCost(1);
        ItemStack renamed = Fixture.fire(new PrepareAnvilEvent(player.getOpenInventory(), null)).getResult();
        assertEquals("Blade", renamed.getItemMeta().getDisplayName());
        assertEquals(Map.of(CustomEnchantments.Execute, 2), renamed.getEnchantments());
        assertEquals(result.getItemMeta().getLore(), renamed.getItemMeta().getLore());
        assertEquals(1, anvil.getRepairCost(), "the refused book left no cost behind");

        ItemStack twice = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Execute, 1);
        twice.addUnsafeEnchantment(CustomEnchantments.Glow, 1);
        anvil.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        anvil.setItem(1, twice);
        anvil.setRenameText(null);
        Fixture.fire(new PrepareAnvilEvent(player.getOpenInventory(), null));
        // From the cost of 1 set earlier, Rare Execute adds 4 and Normal Glow adds 2.
        assertEquals(1 + 4 + 2, anvil.getRepairCost(), "each custom enchantment adds its rarity");

        anvil.setItem(0, new ItemStack(Material.BREAD, 3));
        anvil.setItem(1, null);
        anvil.setRenameText("Loaf");
        ItemStack loaves = Fixture.fire(new PrepareAnvilEvent(player.getOpenInventory(), null)).getResult();
        assertEquals("Loaf", loaves.getItemMeta().getDisplayName());
        assertEquals(3, loaves.getAmount(), "the whole stack is renamed");
    }

    /**
     * The event uses button index 2, which vanilla prices at three lapis. With two lapis the event
     * is cancelled and the lapis left alone; with ten, three are taken, leaving seven, and the
     * loop repeats until the random roll puts a custom enchantment on the sword. In creative one
     * lapis is enough and none is taken.
     */
    @Test
    void enchantingTableAddsCustomEnchantmentsAndChargesLapis() {
        Player player = Fixture.player();
        EnchantingInventory table = new EnchantingInventory(player);
        InventoryView view = player.openInventory(table);
        Map<Enchantment, Integer> vanilla = Map.of(Enchantment.DAMAGE_ALL, 3);

        table.setItem(1, new ItemStack(Material.LAPIS_LAZULI, 2));
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        assertTrue(Fixture.fire(new EnchantItemEvent(player, view, null, sword, 30, vanilla, 2)).isCancelled());
        assertEquals(2, table.getItem(1).getAmount());

        for (int i = 0; i < 500 && custom(sword).isEmpty(); i++) {
            table.setItem(1, new ItemStack(Material.LAPIS_LAZULI, 10));
            sword = new ItemStack(Material.DIAMOND_SWORD);
            assertFalse(Fixture.fire(new EnchantItemEvent(player, view, null, sword, 30, vanilla, 2)).isCancelled());
            assertEquals(7, table.getItem(1).getAmount());
        }
        assertCustomOfKind(sword);

        player.setGameMode(GameMode.CREATIVE);
        table.setItem(1, new ItemStack(Material.LAPIS_LAZULI, 1));
        assertFalse(Fixture.fire(new EnchantItemEvent(player, view, null, sword, 30, vanilla, 2)).isCancelled());
        assertEquals(1, table.getItem(1).getAmount());
    }

    @Test
    void grindstoneStripsAndRefundsLevelsByRarity() {
        Player player = Fixture.player();
        GrindstoneInventory grindstone = new GrindstoneInventory(player);
        player.openInventory(grindstone);
        ItemStack sword = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Execute, 2);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        sword.addUnsafeEnchantment(CustomEnchantments.Glow, 1);
        grindstone.setItem(0, sword);
        Fixture.server.click(player, 2, ClickType.LEFT);
        ItemStack out = player.getItemOnCursor();
        assertEquals(Material.DIAMOND_SWORD, out.getType());
        assertFalse(out.hasItemMeta(), out.toString());
        assertEquals(5 + 2 + 2 + 1, player.getLevel(), "recycle Rare 5 + level 2, Normal 2 + level 1");

        player.setItemOnCursor(null);
        grindstone.setItem(0, shopBook(CustomEnchantments.Glow, 1));
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(new ItemStack(Material.BOOK), player.getItemOnCursor());
        assertEquals(10 + 2 + 1, player.getLevel(), "recycle Normal 2 + level 1");
    }

    /**
     * A plain item whose durability value is the damage already taken.
     */
    static ItemStack worn(Material material, int damage) {
        ItemStack item = new ItemStack(material);
        item.setDurability((short) damage);
        return item;
    }

    /**
     * With stone on the cursor the output is not taken and nothing is refunded; with an empty
     * cursor the stripped sword keeps its 100 damage and 7 levels are refunded. A book alone in
     * the bottom slot refunds nothing while the cursor is full, a bottom-only sword keeps its 100
     * damage, and two swords give 100 + 200 = 300, well under the 1561 a diamond sword can take.
     */
    @Test
    void grindstoneOutputKeepsWearAndOnlyATakenOutputRefunds() {
        Player player = Fixture.player();
        GrindstoneInventory grindstone = new GrindstoneInventory(player);
        player.openInventory(grindstone);
        ItemStack sword = worn(Material.DIAMOND_SWORD, 100);
        sword.addUnsafeEnchantment(CustomEnchantments.Execute, 2);
        grindstone.setItem(0, sword);
        player.setItemOnCursor(new ItemStack(Material.STONE));
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(0, player.getLevel(), "an occupied cursor takes no output, so nothing is refunded");
        player.setItemOnCursor(null);
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(5 + 2, player.getLevel());
        assertEquals(100, player.getItemOnCursor().getDurability(), "the stripped sword keeps its wear");

        // Clears the top slot so the next checks use only the bottom slot.
        grindstone.setItem(0, null);
        grindstone.setItem(1, shopBook(CustomEnchantments.Glow, 1));
        player.setItemOnCursor(new ItemStack(Material.STONE));
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(5 + 2, player.getLevel(), "nor for a book in the bottom slot");

        grindstone.setItem(1, worn(Material.DIAMOND_SWORD, 100));
        player.setItemOnCursor(null);
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(100, player.getItemOnCursor().getDurability(), "a bottom-only sword's wear, counted once");

        grindstone.setItem(0, worn(Material.DIAMOND_SWORD, 100));
        grindstone.setItem(1, worn(Material.DIAMOND_SWORD, 200));
        player.setItemOnCursor(null);
        Fixture.server.click(player, 2, ClickType.LEFT);
        assertEquals(300, player.getItemOnCursor().getDurability(), "two swords' wear, summed below the maximum");
    }

    /**
     * An event holding three bread is fired until the loot grows to two items; the bread must stay
     * and the added item must be an enchanted book with one custom enchantment.
     */
    @Test
    void lootGainsACustomEnchantedBookAndKeepsItsOwn() {
        List<ItemStack> loot = List.of();
        for (int i = 0; i < 500 && loot.size() < 2; i++) {
            List<ItemStack> own = new ArrayList<>(List.of(new ItemStack(Material.BREAD, 3)));
            loot = Fixture.fire(new LootGenerateEvent(Fixture.world, null, own)).getLoot();
        }
        assertEquals(2, loot.size());
        assertTrue(loot.contains(new ItemStack(Material.BREAD, 3)), loot.toString());
        // The book may come before or after the bread, so its index is taken from whichever entry
        // is not bread.
        ItemStack book = loot.get(loot.get(0).getType() == Material.BREAD ? 1 : 0);
        assertEquals(Material.ENCHANTED_BOOK, book.getType());
        assertEquals(1, book.getEnchantments().size());
        assertCustomOfKind(book);
    }

    /**
     * Support.add is called on each fresh book until it gains an enchantment. The second book,
     * filled for CURSE after the first was filled for SUPER_RARE, must hold exactly one
     * enchantment, a curse, so nothing picked for the first book reaches the second.
     */
    @Test
    void supportAddGivesEachBookOnlyItsOwnPick() {
        Support support = new Support(Fixture.plugin);
        ItemStack first = new ItemStack(Material.ENCHANTED_BOOK);
        for (int i = 0; i < 500 && first.getEnchantments().isEmpty(); i++) {
            support.add(first, Rarity.SUPER_RARE);
        }
        ItemStack second = new ItemStack(Material.ENCHANTED_BOOK);
        for (int i = 0; i < 500 && second.getEnchantments().isEmpty(); i++) {
            support.add(second, Rarity.CURSE);
        }
        assertEquals(1, second.getEnchantments().size(), second.toString());
        assertEquals(Rarity.CURSE, custom(second).get(0).getRarity());
        assertCustomOfKind(second);
    }

    @Test
    void villagerTradesBecomeCustomEnchantedOffers() {
        // Each row gives the profession, the offered item and the expected second ingredient: a
        // book for the librarian and nothing for the smiths.
        Object[][] cases = {
            {Villager.Profession.LIBRARIAN, Material.ENCHANTED_BOOK, Material.BOOK},
            {Villager.Profession.WEAPONSMITH, Material.IRON_SWORD, Material.AIR},
            {Villager.Profession.TOOLSMITH, Material.IRON_PICKAXE, Material.AIR},
            {Villager.Profession.ARMORER, Material.IRON_CHESTPLATE, Material.AIR},
        };
        // Indexed by Rarity.ordinal(), so it relies on the enum declaring SUPER_RARE, RARE, NORMAL
        // and CURSE in that order.
        String[] costKey = {"SuperRare", "Rare", "Normal", "Curse"};
        Villager villager = (Villager) Fixture.mob(EntityType.VILLAGER, 2010, 64, 0);
        for (Object[] c : cases) {
            villager.setProfession((Villager.Profession) c[0]);
            MerchantRecipe original = new MerchantRecipe(new ItemStack((Material) c[1]), 2, 12, true, 5, 0.05f);
            original.addIngredient(new ItemStack(Material.EMERALD, 1));
            MerchantRecipe recipe = original;
            // The event may hand back the original recipe object, so it is fired again, up to 500
            // times, until a different recipe comes back.
            for (int i = 0; i < 500 && recipe == original; i++) {
                recipe = Fixture.fire(new VillagerAcquireTradeEvent(villager, original)).getRecipe();
            }
            ItemStack offer = recipe.getResult();
            assertEquals(1, offer.getEnchantments().size(), offer.toString());
            assertCustomOfKind(offer);
            // Only the librarian's offer stays an enchanted book; the smiths' offers are never
            // books.
            assertEquals(c[1] == Material.ENCHANTED_BOOK, offer.getType() == Material.ENCHANTED_BOOK, c[0].toString());
            // The original recipe's 12 max uses carry over to the new offer.
            assertEquals(12, recipe.getMaxUses());
            List<ItemStack> ingredients = recipe.getIngredients();
            String key = costKey[custom(offer).get(0).getRarity().ordinal()];
            // The emerald price is read from config.yml under Villager.costs plus the rarity key,
            // e.g. a Rare offer costs Villager.costs.Rare emeralds.
            assertEquals(new ItemStack(Material.EMERALD, Fixture.plugin.getConfig().getInt("Villager.costs." + key)),
                    ingredients.get(0), c[0].toString());
            assertEquals(c[2], ingredients.get(1).getType());
        }
    }
}
