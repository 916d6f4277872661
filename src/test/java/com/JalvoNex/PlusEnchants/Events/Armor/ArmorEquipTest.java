/*
 * Equips and removes enchanted armor the ways a player or a dispenser does: clicks, shift-clicks
 * and right-clicks through Fixture's server, and BlockDispenseArmorEvent. It then ticks the
 * scheduler to check potion effects, max health, walk speed, flight and food. clickOn, clickOff
 * and shiftOn wrap the clicks, and fullSet wears three pieces directly and clicks the helmet on
 * last, so a single equip completes the set. Several tests count pending scheduler tasks, or tick
 * past where an effect would lapse, to check that removing the armor or quitting ends its
 * repeating task.
 */
package com.JalvoNex.PlusEnchants.Events.Armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.Configs.Configs;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Fixture;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseArmorEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Armor put on and taken off the way players do: ArmorListener and DispenserArmorListener. */
class ArmorEquipTest {

    // Raw slots of the player's own inventory view.
    static final int HELMET = 5, CHEST = 6, LEGS = 7, BOOTS = 8;

    static ItemStack item(Material material, CustomEnchantments enchantment) {
        return Fixture.item(material, enchantment, 1);
    }

    /** Clicks the piece on the cursor into an armor slot. */
    static void clickOn(Player player, int rawSlot, ItemStack piece) {
        player.setItemOnCursor(piece);
        // A left click with a piece on the cursor places it in an empty slot; on a filled slot the
        // two pieces swap.
        Fixture.server.click(player, rawSlot, ClickType.LEFT);
    }

    /** Clicks an armor slot with an empty cursor: the piece goes to the cursor. */
    static ItemStack clickOff(Player player, int rawSlot) {
        Fixture.server.click(player, rawSlot, ClickType.LEFT);
        ItemStack piece = player.getItemOnCursor();
        // Clears the cursor so the next clickOn or clickOff starts with an empty hand.
        player.setItemOnCursor(null);
        return piece;
    }

    /** Shift-clicks a piece from storage slot 9 into its armor slot. */
    static void shiftOn(Player player, ItemStack piece) {
        // Index 9 is the first main storage slot, and raw slot 9 in the player's own view is that
        // same slot, so both calls name one place.
        player.getInventory().setItem(9, piece);
        Fixture.server.click(player, 9, ClickType.SHIFT_LEFT);
    }

    static double maxHealth(Player player) {
        // The base value of the max-health attribute, not current health; it is this base that the
        // tested bonuses change.
        return player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
    }

    /** Three pieces worn already; the helmet is clicked on last, completing the set. */
    static Player fullSet(CustomEnchantments enchantment) {
        Player player = Fixture.player();
        PlayerInventory inventory = player.getInventory();
        inventory.setChestplate(item(Material.IRON_CHESTPLATE, enchantment));
        inventory.setLeggings(item(Material.IRON_LEGGINGS, enchantment));
        inventory.setBoots(item(Material.IRON_BOOTS, enchantment));
        // The helmet click is the only equip action, and it completes the set.
        clickOn(player, HELMET, item(Material.IRON_HELMET, enchantment));
        return player;
    }

    @Test
    void nightvisionHelmetClickedOnKeepsNightVisionUntilTakenOff() {
        Player player = Fixture.player();
        clickOn(player, HELMET, item(Material.IRON_HELMET, CustomEnchantments.nightvision));
        assertEquals(Material.IRON_HELMET, player.getInventory().getHelmet().getType());
        // One tick for the effect to be given; 150 more ticks check that it is renewed, not just
        // long-lasting.
        Fixture.server.tick(1);
        assertTrue(player.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        Fixture.server.tick(150);
        assertTrue(player.hasPotionEffect(PotionEffectType.NIGHT_VISION), "renewed by the task");
        assertEquals(Material.IRON_HELMET, clickOff(player, HELMET).getType());
        assertNull(player.getInventory().getHelmet());
        // 60 ticks after removal the effect has run out without being renewed.
        Fixture.server.tick(60);
        assertFalse(player.hasPotionEffect(PotionEffectType.NIGHT_VISION), "not renewed once the helmet is off");
    }

    @Test
    void aquaticHelmetPutOnByRightClickGivesWaterBreathing() {
        Player player = Fixture.player();
        player.getInventory().setItemInMainHand(item(Material.IRON_HELMET, CustomEnchantments.Aquatic));
        // A right-click with no block puts the held helmet on.
        Fixture.server.rightClick(player, null);
        assertEquals(Material.IRON_HELMET, player.getInventory().getHelmet().getType());
        Fixture.server.tick(20);
        assertTrue(player.hasPotionEffect(PotionEffectType.WATER_BREATHING));
    }

    @Test
    void equippingAquaticAgainKeepsOneTaskAndQuittingEndsIt() {
        Player player = Fixture.player();
        // A baseline, since other tests' tasks may still be pending.
        int tasks = Fixture.server.getScheduler().getPendingTasks().size();
        for (int i = 0; i < 3; i++) {
            clickOn(player, HELMET, item(Material.IRON_HELMET, CustomEnchantments.Aquatic));
            clickOff(player, HELMET);
        }
        // Three equips must leave one task, not three.
        assertEquals(tasks + 1, Fixture.server.getScheduler().getPendingTasks().size());
        Fixture.server.quit(player);
        // Quitting cancels the one that is left.
        assertEquals(tasks, Fixture.server.getScheduler().getPendingTasks().size());
    }

    @Test
    void oceanExplorerGivesWaterBreathingAndDolphinsGraceWhileWorn() {
        Player player = Fixture.player();
        clickOn(player, CHEST, item(Material.IRON_CHESTPLATE, CustomEnchantments.OceanExplorer));
        Fixture.server.tick(1);
        assertTrue(player.hasPotionEffect(PotionEffectType.WATER_BREATHING), "first equip into an empty slot");
        assertTrue(player.hasPotionEffect(PotionEffectType.DOLPHINS_GRACE));
        Fixture.server.tick(150);
        clickOff(player, CHEST);
        // 200 ticks after removal, Dolphin's Grace has lapsed.
        Fixture.server.tick(200);
        assertFalse(player.hasPotionEffect(PotionEffectType.DOLPHINS_GRACE), "not renewed once taken off");
    }

    @Test
    void lifeIncreasingAddsFourMaxHealthAndTakesItBackOff() {
        Player player = Fixture.player();
        shiftOn(player, item(Material.IRON_CHESTPLATE, CustomEnchantments.LifeIncreasing));
        assertEquals(Material.IRON_CHESTPLATE, player.getInventory().getChestplate().getType());
        // 20 base plus 4 from LifeIncreasing; removal restores exactly 20.
        assertEquals(24, maxHealth(player));
        clickOff(player, CHEST);
        assertEquals(20, maxHealth(player));
    }

    @Test
    void mcQueenBootsRaiseWalkSpeedAndItIsResetOff() {
        Player player = Fixture.player();
        shiftOn(player, Fixture.item(Material.IRON_BOOTS, CustomEnchantments.McQueen, 2));
        // Level 2 raises the default 0.2 to 0.42; removal sets 0.2 again.
        assertEquals(0.42f, player.getWalkSpeed(), 1e-6);
        clickOff(player, BOOTS);
        assertEquals(0.2f, player.getWalkSpeed(), 1e-6);
    }

    @Test
    void hungerHelmetFromADispenserDrainsFoodOnItsTask() {
        Player player = Fixture.player();
        ItemStack helmet = item(Material.IRON_HELMET, CustomEnchantments.Hunger);
        // Any dispenser block serves as the event's source.
        Block dispenser = Fixture.world.getBlockAt(5000, 64, 0);
        dispenser.setType(Material.DISPENSER);
        if (!Fixture.fire(new BlockDispenseArmorEvent(dispenser, helmet, player)).isCancelled()) {
            player.getInventory().setHelmet(helmet); // the server puts the piece on
        }
        Fixture.server.tick(1);
        // A new player's food of 20 drops to 19 after one tick, and 200 more ticks take one more
        // point.
        assertEquals(19, player.getFoodLevel());
        Fixture.server.tick(200);
        assertEquals(18, player.getFoodLevel());
        clickOff(player, HELMET);
        Fixture.server.tick(400);
        // 400 ticks after removal the food is still 18, so the drain ended with the helmet.
        assertEquals(18, player.getFoodLevel());
    }

    @Test
    void fullSetsRaiseMaxHealthByTwentyKeepTheirEffectsAndQuittingTakesItBack() {
        CustomEnchantments[] sets = {CustomEnchantments.Scalearmor, CustomEnchantments.Thiefarmor, CustomEnchantments.Tribalarmor};
        particles(sets, false); // particles are only for show
        try {
            for (CustomEnchantments set : sets) {
                Player player = fullSet(set);
                Fixture.server.tick(1);
                // Each full set doubles max health from 20 to 40, and it is still 40 after 250
                // ticks, so the task neither stacks the bonus nor drops it.
                assertEquals(40, maxHealth(player), set.getName());
                Fixture.server.tick(250);
                assertEquals(40, maxHealth(player), set.getName());
                // Every set is expected to give the same five effects.
                for (PotionEffectType type : new PotionEffectType[] {PotionEffectType.JUMP, PotionEffectType.DAMAGE_RESISTANCE,
                        PotionEffectType.FIRE_RESISTANCE, PotionEffectType.SPEED, PotionEffectType.WATER_BREATHING}) {
                    assertTrue(player.hasPotionEffect(type), set.getName() + " " + type);
                }
                Fixture.server.quit(player);
                // Quitting restores the base of 20.
                assertEquals(20, maxHealth(player), set.getName());
            }
        } finally {
            // Turns particles back on even after a failed assertion.
            particles(sets, true);
        }
    }

    @Test
    void completingASetOnTheGroundLeavesNoFallToLandFrom() {
        for (CustomEnchantments set : new CustomEnchantments[] {CustomEnchantments.Scalearmor, CustomEnchantments.Thiefarmor}) {
            // Only Scalearmor and Thiefarmor are checked here; Tribalarmor is left out.
            assertEquals(0, fullSet(set).getFallDistance(), set.getName());
        }
    }

    static void particles(CustomEnchantments[] sets, boolean on) {
        // Sets both the global particles key and each set's own key under its config path.
        Configs.getConfig().set("particles", on);
        for (CustomEnchantments set : sets) {
            Configs.getConfig().set(set.getConfigPath() + ".particles", on);
        }
    }

    @Test
    void swappingOnePieceOfASetForAPlainOneEndsTheBonus() {
        for (CustomEnchantments set : new CustomEnchantments[] {CustomEnchantments.Scalearmor,
                CustomEnchantments.Thiefarmor, CustomEnchantments.Tribalarmor}) {
            Player player = fullSet(set);
            Fixture.server.tick(1);
            // The plain boots swap with the set's boots, which stay on the cursor.
            clickOn(player, BOOTS, new ItemStack(Material.IRON_BOOTS));
            Fixture.server.tick(250);
            // After 250 ticks the bonus is gone: max health is 20 and there is no Jump Boost.
            assertEquals(20, maxHealth(player), set.getName());
            assertFalse(player.hasPotionEffect(PotionEffectType.JUMP), set.getName());
        }
    }

    @Test
    void aSetBonusComesOnceWithAllFourPiecesAndGoesWithAnyOfThem() {
        for (CustomEnchantments set : new CustomEnchantments[] {CustomEnchantments.Scalearmor,
                CustomEnchantments.Thiefarmor, CustomEnchantments.Tribalarmor}) {
            Player player = Fixture.player();
            clickOn(player, HELMET, item(Material.IRON_HELMET, set));
            Fixture.server.tick(5);
            // A helmet alone gives no bonus.
            assertEquals(20, maxHealth(player), set.getName() + " helmet alone");
            assertFalse(player.hasPotionEffect(PotionEffectType.JUMP), set.getName());
            clickOn(player, CHEST, item(Material.IRON_CHESTPLATE, set));
            Fixture.server.tick(5);
            clickOn(player, LEGS, item(Material.IRON_LEGGINGS, set));
            Fixture.server.tick(5);
            clickOn(player, BOOTS, item(Material.IRON_BOOTS, set));
            Fixture.server.tick(5);
            // Takes the boots off and puts them back, so the set is completed twice; 40 after 100
            // ticks shows the bonus did not stack to 60.
            clickOn(player, BOOTS, clickOff(player, BOOTS));
            Fixture.server.tick(100);
            assertEquals(40, maxHealth(player), set.getName() + " once");
            // Health 30 is above the 20 that max health returns to, so the removal is tested with
            // health over the new maximum.
            player.setHealth(30);
            clickOff(player, BOOTS);
            Fixture.server.tick(100);
            // Losing any one piece, here the boots, ends the bonus.
            assertEquals(20, maxHealth(player), set.getName() + " boots off");
        }
    }

    @Test
    void jumpBoostBootsKeepJumpBoostWhileWorn() {
        Player player = Fixture.player();
        clickOn(player, BOOTS, item(Material.IRON_BOOTS, CustomEnchantments.Jumpboost));
        Fixture.server.tick(150);
        assertTrue(player.hasPotionEffect(PotionEffectType.JUMP));
        clickOff(player, BOOTS);
        // 101 ticks after removal, Jump Boost is gone.
        Fixture.server.tick(101);
        assertFalse(player.hasPotionEffect(PotionEffectType.JUMP));
    }

    @Test
    void wingsBootsAllowFlightAndTakingThemOffTakesItAway() {
        Player player = Fixture.player();
        clickOn(player, BOOTS, item(Material.IRON_BOOTS, CustomEnchantments.Wings));
        // Flight is granted and taken away at the click itself, with no tick in between.
        assertTrue(player.getAllowFlight());
        clickOff(player, BOOTS);
        assertFalse(player.getAllowFlight());
    }

    @Test
    void hideFullSetKeepsTheWearerInvisible() {
        Player player = fullSet(CustomEnchantments.Hide);
        Fixture.server.tick(150);
        assertTrue(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
        // Taking off the leggings breaks the Hide set.
        clickOff(player, LEGS);
        Fixture.server.tick(101);
        assertFalse(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
    }

    @Test
    void plainOrDisabledArmorChangesNothing() {
        Player player = Fixture.player();
        // Plain boots going on and off must change nothing.
        clickOn(player, BOOTS, new ItemStack(Material.IRON_BOOTS));
        clickOff(player, BOOTS);
        Fixture.enable(CustomEnchantments.Wings, false);
        Fixture.enable(CustomEnchantments.Jumpboost, false);
        try {
            ItemStack boots = item(Material.IRON_BOOTS, CustomEnchantments.Wings);
            boots.addUnsafeEnchantment(CustomEnchantments.Jumpboost, 1);
            // Both enchantments are disabled only while these boots go on and are enabled again
            // before any ticking, so no flight and no Jump Boost afterwards shows the check is
            // made at equip time and not later.
            clickOn(player, BOOTS, boots);
        } finally {
            Fixture.enable(CustomEnchantments.Wings, true);
            Fixture.enable(CustomEnchantments.Jumpboost, true);
        }
        Fixture.server.tick(150);
        assertFalse(player.getAllowFlight());
        assertFalse(player.hasPotionEffect(PotionEffectType.JUMP));
    }

    @Test
    void rightClickOnABlockedBlockEquipsNothingAndFiresNoEvent() {
        Player player = Fixture.player();
        Block chest = Fixture.world.getBlockAt(5001, 64, 0);
        chest.setType(Material.CHEST);
        player.getInventory().setItemInMainHand(item(Material.IRON_HELMET, CustomEnchantments.LifeIncreasing));
        // A chest does not let the right-click equip the helmet.
        Fixture.server.rightClick(player, chest);
        assertNull(player.getInventory().getHelmet());
        assertEquals(20, maxHealth(player), "no ArmorEquipEvent reached LifeIncreasing");
        Block stone = Fixture.world.getBlockAt(5002, 64, 0);
        stone.setType(Material.STONE);
        // Stone does not block it: the helmet goes on and LifeIncreasing gives 24.
        Fixture.server.rightClick(player, stone);
        assertEquals(Material.IRON_HELMET, player.getInventory().getHelmet().getType());
        assertEquals(24, maxHealth(player));
    }
}
