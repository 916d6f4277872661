/*
 * Tests the plugin's helper API in four parts. Eutricker is an EnchantmentUtils that writes custom
 * enchantments with their lore and reads them back. Enchantutil's checks decide whether the
 * relevant item of an event carries an enchantment, and its full-armor helper can also start a
 * repeating task. Direction maps a player's yaw to compass names. The task tests advance the
 * scheduler with Fixture.server.tick and compare the pending tasks before and after, so any task
 * started here must end or be cancelled.
 */
package com.JalvoNex.PlusEnchants.utils.Api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.Fixture;
import com.JalvoNex.PlusEnchants.utils.Direction;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Eutricker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitTask;
import org.junit.jupiter.api.Test;

class ApiTest {

    @Test
    void eutrickerPutsEnchantmentsWithLoreAndReadsThemBack() {
        // The utility is exercised only after checking that the plugin is up.
        assertTrue(Fixture.plugin.isEnabled());
        EnchantmentUtils utils = new Eutricker();
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        utils.addEnchant(sword, CustomEnchantments.Execute, 2);
        utils.addEnchants(sword, Map.of(CustomEnchantments.Glow, 1));
        // addEnchant and addEnchants are read back together as one map of custom enchantments and
        // their levels.
        assertEquals(Map.of(CustomEnchantments.Execute, 2, CustomEnchantments.Glow, 1), utils.getEnchantments(sword));
        ItemStack mixed = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Glow, 1);
        mixed.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        // Vanilla enchantments such as sharpness (DAMAGE_ALL) are left out of getEnchantments.
        assertEquals(Map.of(CustomEnchantments.Glow, 1), utils.getEnchantments(mixed));
        // Lore holds one gray line per enchantment, in the order added, with the level as a Roman
        // numeral.
        assertEquals(List.of(ChatColor.GRAY + Enchantments.getName(CustomEnchantments.Execute) + " II",
                ChatColor.GRAY + Enchantments.getName(CustomEnchantments.Glow) + " I"), sword.getItemMeta().getLore());

        ItemStack before = sword.clone();
        // A sword rejects Autosmelt with IllegalArgumentException, and the comparison with the
        // clone shows the item was left untouched. A pickaxe accepts the same enchantment.
        assertThrows(IllegalArgumentException.class, () -> utils.addEnchant(sword, CustomEnchantments.Autosmelt, 1));
        assertEquals(before, sword);
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        utils.addEnchant(pickaxe, CustomEnchantments.Autosmelt, 1);
        assertEquals(Map.of(CustomEnchantments.Autosmelt, 1), utils.getEnchantments(pickaxe));
    }

    @Test
    void enchantutilEventChecksLookAtTheRightItem() {
        Player player = Fixture.player();
        ItemStack sword = Fixture.item(Material.DIAMOND_SWORD, CustomEnchantments.Execute, 1);
        ItemStack bare = new ItemStack(Material.DIAMOND_SWORD);
        LivingEntity zombie = Fixture.mob(EntityType.ZOMBIE, 2020, 64, 0);
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, zombie, DamageCause.ENTITY_ATTACK, 4);
        Block block = Fixture.world.getBlockAt(2020, 64, 2);
        for (ItemStack hand : new ItemStack[] {sword, bare}) {
            // Each check must be true with the Execute sword and false with the bare one.
            boolean expected = hand == sword;
            player.getInventory().setItemInMainHand(hand);
            assertEquals(expected, Enchantutil.onEntityDamageByEntity(hit, CustomEnchantments.Execute));
            assertEquals(expected, Enchantutil.onBlockBreak(new BlockBreakEvent(block, player), CustomEnchantments.Execute));
            // For an arrow hitting a block, the shooter's held item is what is checked.
            assertEquals(expected, Enchantutil.onArrowHitBlock(new ProjectileHitEvent(player.launchProjectile(Arrow.class), null, block),
                    CustomEnchantments.Execute));
            // The shoot check receives the same item as the bow argument.
            assertEquals(expected, Enchantutil.onArrowShoot(new EntityShootBowEvent(player, hand, null, 1),
                    CustomEnchantments.Execute));
            // armorEquip looks at the item being put on, and unArmorEquip at the item being taken
            // off.
            assertEquals(expected, Enchantutil.armorEquip(new ArmorEquipEvent(player, null, hand), CustomEnchantments.Execute));
            assertEquals(expected, Enchantutil.unArmorEquip(new ArmorEquipEvent(player, hand, null), CustomEnchantments.Execute));
            Trident trident = (Trident) Fixture.world.spawnEntity(new Location(Fixture.world, 2020, 65, 0), EntityType.TRIDENT);
            trident.setShooter(player);
            // The trident's own item carries Strike while the hand holds Execute, so
            // onTridentDamage must read the thrown trident rather than the hand.
            trident.setItem(expected ? Fixture.item(Material.TRIDENT, CustomEnchantments.Strike, 1) : new ItemStack(Material.TRIDENT));
            assertEquals(expected, Enchantutil.onTridentDamage(
                    new EntityDamageByEntityEvent(trident, zombie, DamageCause.PROJECTILE, 8), CustomEnchantments.Strike));
        }
        player.getInventory().setItemInMainHand(sword);
        BlockBreakEvent noDrops = new BlockBreakEvent(block, player);
        noDrops.setDropItems(false);
        // With item drops turned off, the block-break check is false even for an enchanted tool.
        assertFalse(Enchantutil.onBlockBreak(noDrops, CustomEnchantments.Execute));
    }

    @Test
    void fullArmorEquipRunsItsTaskOnlyForAFullSet() {
        Player full = Fixture.player();
        Player partial = Fixture.player();
        AtomicInteger fullRuns = new AtomicInteger();
        AtomicInteger partialRuns = new AtomicInteger();
        Material[] set = {Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS};
        for (Player player : new Player[] {full, partial}) {
            PlayerInventory inventory = player.getInventory();
            inventory.setHelmet(Fixture.item(set[0], CustomEnchantments.Armored, 1));
            inventory.setChestplate(Fixture.item(set[1], CustomEnchantments.Armored, 1));
            // Both players wear an Armored helmet and chestplate; only the full player's leggings
            // carry Armored.
            inventory.setLeggings(player == full ? Fixture.item(set[2], CustomEnchantments.Armored, 1) : new ItemStack(set[2]));
        }
        List<BukkitTask> before = Fixture.server.getScheduler().getPendingTasks();
        // the boots are being put on
        ItemStack boots = Fixture.item(set[3], CustomEnchantments.Armored, 1);
        // Called before the boots are worn, with delay 5 and period 10. The task for the full
        // player still starts, so this check counts the item being put on together with the pieces
        // already worn.
        Enchantutil.fullArmorEquip(new ArmorEquipEvent(full, null, boots), CustomEnchantments.Armored,
                fullRuns::incrementAndGet, 5, 10);
        Enchantutil.fullArmorEquip(new ArmorEquipEvent(partial, null, boots), CustomEnchantments.Armored,
                partialRuns::incrementAndGet, 5, 10);
        // the server puts the boots on after the event
        full.getInventory().setBoots(boots);
        // The two-argument form reads only what is actually worn, so it is true for the full
        // player only after setBoots.
        assertTrue(Enchantutil.fullArmorEquip(new ArmorEquipEvent(full, null, boots), CustomEnchantments.Armored));
        assertFalse(Enchantutil.fullArmorEquip(new ArmorEquipEvent(partial, null, boots), CustomEnchantments.Armored));
        // boots put on by a player who wears nothing
        Enchantutil.fullArmorEquip(new ArmorEquipEvent(Fixture.player(), null, boots), CustomEnchantments.Armored,
                partialRuns::incrementAndGet, 5, 10);
        assertFalse(Enchantutil.fullArmorEquip(new ArmorEquipEvent(Fixture.player(), null, boots), CustomEnchantments.Armored));
        // Nothing has run by tick 4. By tick 25 the task has run at ticks 5, 15 and 25, three runs
        // in all.
        Fixture.server.tick(4);
        assertEquals(0, fullRuns.get());
        Fixture.server.tick(21);
        assertEquals(3, fullRuns.get());
        assertEquals(0, partialRuns.get());
        List<BukkitTask> added = Fixture.server.getScheduler().getPendingTasks();
        added.removeAll(before);
        // Exactly one new task, because the partial and the unarmored players started none. It is
        // cancelled so it does not keep running into other tests.
        assertEquals(1, added.size());
        added.get(0).cancel();
    }

    @Test
    void fullArmorEquipKeepsOneTaskWhileTheSetIsWornAndThePlayerOnline() {
        Player player = Fixture.player();
        AtomicInteger runs = new AtomicInteger();
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(Fixture.item(Material.IRON_HELMET, CustomEnchantments.Armored, 1));
        inventory.setChestplate(Fixture.item(Material.IRON_CHESTPLATE, CustomEnchantments.Armored, 1));
        inventory.setLeggings(Fixture.item(Material.IRON_LEGGINGS, CustomEnchantments.Armored, 1));
        ItemStack boots = Fixture.item(Material.IRON_BOOTS, CustomEnchantments.Armored, 1);
        List<BukkitTask> before = Fixture.server.getScheduler().getPendingTasks();
        for (int equip = 0; equip < 2; equip++) {
            // Equipping twice while the set is complete must not add a second task.
            Enchantutil.fullArmorEquip(new ArmorEquipEvent(player, null, boots), CustomEnchantments.Armored, runs::incrementAndGet, 1, 10);
            inventory.setBoots(boots);
        }
        Fixture.server.tick(1);
        assertEquals(1, runs.get(), "a second equip starts no second task");
        inventory.setBoots(null);
        // With the boots off, the task stops running. The final pending-task check shows that it
        // ends rather than idling.
        Fixture.server.tick(30);
        assertEquals(1, runs.get(), "the task ends with the set");

        Enchantutil.fullArmorEquip(new ArmorEquipEvent(player, null, boots), CustomEnchantments.Armored, runs::incrementAndGet, 1, 10);
        inventory.setBoots(boots);
        Fixture.server.tick(1);
        assertEquals(2, runs.get(), "equipping again starts it again");
        // Quitting also ends the task: the run count stays at 2 and no task is left pending.
        Fixture.server.quit(player);
        Fixture.server.tick(30);
        assertEquals(2, runs.get(), "the task ends when the player leaves");
        List<BukkitTask> added = Fixture.server.getScheduler().getPendingTasks();
        added.removeAll(before);
        assertEquals(List.of(), added);
    }

    @Test
    void directionNamesTheWayThePlayerFaces() {
        Player player = Fixture.player();
        // Minecraft yaw 0 faces south (+z), 90 west, 180 north and -90 east, so -135 lies between
        // north and east.
        Map<Float, Direction> faces = Map.of(180f, Direction.North, 0f, Direction.South, -90f, Direction.East,
                90f, Direction.West, -135f, Direction.Northeast);
        faces.forEach((yaw, direction) -> {
            player.teleport(new Location(Fixture.world, 0, 64, 0, yaw, 0));
            assertEquals(direction, Direction.getDirection(player), "yaw " + yaw);
        });
    }
}
