/*
 * Drives armor enchantment listeners by firing damage and projectile events through Fixture, then
 * asserting the resulting damage, health, fire ticks, potion effects and visibility. Each test
 * takes fresh wearers spaced along x from wearer() and a zombie beside them from zombieBy(), and
 * fires attacks with hit(); takeHit also applies the event's final damage to the wearer. The
 * expected numbers fix how each enchantment scales with its level, and the Disappear test also
 * checks that its task stops once the wearer recovers or leaves.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.encs.Armors.armored;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Armor enchantments that act when the wearer is hit, hits, or is shot (x 6000 to 6200). */
class ArmorDamageTest {
    /**
     * Static and shared by all tests, so each call to wearer() gets a new spot whatever order the
     * tests run in.
     */
    private static int next;

    private static Player wearer() {
        Player player = Fixture.player();
        // Post-increment: the first wearer stands at x 6000, the next at 6010, and so on, keeping
        // entities from different tests apart.
        player.teleport(new Location(Fixture.world, 6000 + 10 * next++, 64, 0));
        return player;
    }

    private static LivingEntity zombieBy(Player player) {
        Location at = player.getLocation();
        return Fixture.mob(EntityType.ZOMBIE, at.getX() + 1, at.getY(), at.getZ());
    }

    private static EntityDamageByEntityEvent hit(LivingEntity damager, LivingEntity victim, double damage) {
        // Fixture.fire hands the event back, so the caller reads the damage as the listeners left
        // it.
        return Fixture.fire(new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, damage));
    }

    @Test
    void plainArmorChangesNothing() {
        Player player = wearer();
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(new ItemStack(Material.IRON_HELMET));
        inventory.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
        inventory.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
        inventory.setBoots(new ItemStack(Material.IRON_BOOTS));
        LivingEntity zombie = zombieBy(player);
        // With nothing enchanted, the 12 passes through unchanged, and neither the attack on the
        // zombie nor the fall below adds effects or fire.
        assertEquals(12, hit(zombie, player, 12).getDamage());
        hit(player, zombie, 4);
        Fixture.fire(new EntityDamageEvent(player, DamageCause.FALL, 6));
        // The events are only fired, never applied, so 20 shows that no listener healed or hurt
        // the player.
        assertEquals(20, player.getHealth());
        assertTrue(zombie.getActivePotionEffects().isEmpty());
        assertEquals(0, zombie.getFireTicks());
        assertTrue(player.getActivePotionEffects().isEmpty());
    }

    @Test
    void frozenSlowsTheLivingAttacker() {
        Player player = wearer();
        player.getInventory().setLeggings(Fixture.item(Material.IRON_LEGGINGS, CustomEnchantments.Frozen, 1));
        LivingEntity zombie = zombieBy(player);
        hit(zombie, player, 4);
        PotionEffect slow = zombie.getPotionEffect(PotionEffectType.SLOW);
        // Amplifier 0 is Slowness I, and 100 ticks is five seconds.
        assertEquals(0, slow.getAmplifier());
        assertEquals(100, slow.getDuration());
    }

    @Test
    void armoredLowersTheHitForAFullSetAndForOnePiece() {
        Player player = wearer();
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(Fixture.item(Material.IRON_HELMET, CustomEnchantments.Armored, 1));
        inventory.setChestplate(Fixture.item(Material.IRON_CHESTPLATE, CustomEnchantments.Armored, 1));
        inventory.setLeggings(Fixture.item(Material.IRON_LEGGINGS, CustomEnchantments.Armored, 1));
        inventory.setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.Armored, 1));
        LivingEntity zombie = zombieBy(player);
        // Four level-1 pieces take the 12 down to 9, three off the hit.
        assertEquals(9, hit(zombie, player, 12).getDamage(), 1e-9);
        inventory.setHelmet(null);
        inventory.setChestplate(null);
        inventory.setLeggings(null);
        inventory.setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.Armored, 3));
        // called directly, so a throw from its particles fails the test rather than being logged
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(zombie, player, DamageCause.ENTITY_ATTACK, 12);
        new armored().armoredenc(event);
        // A single level-3 piece takes only 2 off (12 to 10), less than a full set at level 1.
        assertEquals(10, event.getDamage(), 1e-9);
    }

    @Test
    void fieryResistanceSetsWhatTheWearerHitsOnFire() {
        Player player = wearer();
        player.getInventory().setChestplate(Fixture.item(Material.IRON_CHESTPLATE, CustomEnchantments.FieryResistance, 2));
        LivingEntity zombie = zombieBy(player);
        hit(player, zombie, 4);
        // At level 2 the zombie the wearer hit gets 100 fire ticks, five seconds.
        assertEquals(100, zombie.getFireTicks());
    }

    /** Fires the hit and takes its damage from the wearer, as the server does. */
    private static void takeHit(Player player, double damage) {
        player.damage(Fixture.fire(new EntityDamageEvent(player, DamageCause.FALL, damage)).getDamage());
    }

    @Test
    void angelicTakesAShareOffTheHit() {
        Player player = wearer();
        player.getInventory().setHelmet(Fixture.item(Material.IRON_HELMET, CustomEnchantments.Angelic, 1));
        takeHit(player, 6);
        // From 20 health a hit of 6 would leave 14, so 14.6 means level 1 spares 0.6, a tenth of
        // the hit.
        assertEquals(14.6, player.getHealth(), 1e-9);
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(Fixture.item(Material.IRON_CHESTPLATE, CustomEnchantments.Angelic, 5));
        player.setHealth(5);
        takeHit(player, 8);
        // At level 5 and 5 health, an 8 that would kill leaves 1, so the net loss is 4, half the
        // hit.
        assertEquals(1, player.getHealth(), 1e-9);
    }

    @Test
    void disappearHidesTheWearerFromOthersBelowFiveHealthUntilAboveThirteenOrGone() {
        Player player = wearer();
        Player other = wearer();
        player.getInventory().setHelmet(Fixture.item(Material.IRON_HELMET, CustomEnchantments.Disappear, 1));
        player.setHealth(4);
        // 4 minus 1 leaves 3 health, below five; one tick lets the hiding take effect.
        takeHit(player, 1);
        Fixture.server.tick(1);
        assertFalse(other.canSee(player));
        // 14 is above thirteen, so within 40 ticks the wearer shows again, and 40 more ticks prove
        // the task does not hide them anew.
        player.setHealth(14);
        Fixture.server.tick(40);
        assertTrue(other.canSee(player));
        Fixture.server.tick(40);
        assertTrue(other.canSee(player), "the task has ended");

        player.setHealth(4);
        takeHit(player, 1);
        Fixture.server.tick(1);
        // Leaving while hidden must also make the wearer visible again and stop the task.
        Fixture.server.quit(player);
        Fixture.server.tick(40);
        assertTrue(other.canSee(player));
        // With regeneration removed, the next check can tell whether the task would give it again;
        // it does not once the wearer has left.
        player.removePotionEffect(PotionEffectType.REGENERATION);
        Fixture.server.tick(40);
        assertFalse(player.hasPotionEffect(PotionEffectType.REGENERATION), "the task has ended on leaving");
    }

    @Test
    void antifrozenClearsTheSlownessOfAnIceBowArrow() {
        Player shooter = wearer();
        shooter.getInventory().setItemInMainHand(Fixture.item(Material.BOW, CustomEnchantments.Icebow, 1));
        // One pass with AntiFrozen on the helmet and one with it on the boots, each with a fresh
        // victim.
        for (boolean onBoots : new boolean[] {false, true}) {
            Player victim = wearer();
            if (onBoots) {
                victim.getInventory().setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.AntiFrozen, 1));
            } else {
                victim.getInventory().setHelmet(Fixture.item(Material.IRON_HELMET, CustomEnchantments.AntiFrozen, 1));
            }
            Arrow arrow = shooter.launchProjectile(Arrow.class);
            // the server's order: the arrow hits, then it deals its damage
            Fixture.fire(new ProjectileHitEvent(arrow, victim, null));
            Fixture.fire(new EntityDamageByEntityEvent(arrow, victim, DamageCause.PROJECTILE, 4));
            // The message names the piece, so a failure shows which case broke.
            assertFalse(victim.hasPotionEffect(PotionEffectType.SLOW), onBoots ? "boots" : "helmet");
        }
    }

    @Test
    void antifrozenBootsCountUnderAPlainHelmet() {
        Player shooter = wearer();
        shooter.getInventory().setItemInMainHand(Fixture.item(Material.BOW, CustomEnchantments.Icebow, 1));
        Player victim = wearer();
        // A plain helmet is worn, so finding a helmet must not end the search; the boots alone
        // have to clear the slowness.
        victim.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        victim.getInventory().setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.AntiFrozen, 1));
        Arrow arrow = shooter.launchProjectile(Arrow.class);
        Fixture.fire(new ProjectileHitEvent(arrow, victim, null));
        Fixture.fire(new EntityDamageByEntityEvent(arrow, victim, DamageCause.PROJECTILE, 4));
        assertFalse(victim.hasPotionEffect(PotionEffectType.SLOW));
    }

    @Test
    void aquaBootsLowerTheHitByLevel() {
        Player player = wearer();
        player.getInventory().setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.Aqua, 4));
        // Level 4 takes the 12 down to 9.6, a fifth off.
        assertEquals(9.6, hit(zombieBy(player), player, 12).getDamage(), 1e-9);
    }

    @Test
    void venomGivesRegenerationByLevel() {
        Player player = wearer();
        player.getInventory().setChestplate(Fixture.item(Material.IRON_CHESTPLATE, CustomEnchantments.Venom, 2));
        Fixture.fire(new EntityDamageEvent(player, DamageCause.FALL, 2));
        PotionEffect regeneration = player.getPotionEffect(PotionEffectType.REGENERATION);
        // A fall of 2 at level 2 gives Regeneration II (amplifier 1) for 60 ticks.
        assertEquals(1, regeneration.getAmplifier());
        assertEquals(60, regeneration.getDuration());
    }
}
