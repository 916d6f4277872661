/*
 * Tests trident enchantments by spawning a trident with a player as shooter and firing the damage
 * or hit event the server would raise. It then reads the damage left after the handlers, potion
 * effects, health, the player's position and lightning strikes. thrower moves each new player six
 * blocks further along x using a shared counter, so different tests stay apart, and victim puts a
 * zombie five blocks south of that player. hit covers enchantments that change damage, and land
 * covers the ones that react to where the trident stops.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Fixture;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Trident enchantments, through the events the server fires for a player's thrown trident. Coordinates x 4100-4199. */
class TridentEnchantsTest {
    private static final World world = Fixture.world;
    /**
     * Shared counter advanced by thrower, so the first player stands at x 4106.
     */
    private static int x = 4100;

    /** A player at a fresh spot (z 0) with an empty hand; the victim stands 5 blocks south. */
    private static Player thrower() {
        Player player = Fixture.player();
        player.teleport(new Location(world, x += 6, 64, 0));
        return player;
    }

    private static LivingEntity victim(Player player) {
        // Same x as the thrower, at z 5.
        return Fixture.mob(EntityType.ZOMBIE, player.getLocation().getX(), 64, 5);
    }

    private static Trident trident(Player thrower, CustomEnchantments enchantment, int level, Location at) {
        Trident trident = world.spawn(at, Trident.class);
        trident.setShooter(thrower);
        // A null enchantment gives a plain trident, and the level is then ignored.
        trident.setItem(enchantment == null ? new ItemStack(Material.TRIDENT) : Fixture.item(Material.TRIDENT, enchantment, level));
        return trident;
    }

    /** The trident hits the victim at the given height above its feet. */
    private static double hit(Player player, CustomEnchantments enchantment, int level, LivingEntity victim, double height,
            double damage) {
        // The trident is placed height blocks above the victim's feet, which is the position
        // head-height checks see. The returned value is the damage after all handlers ran.
        Trident trident = trident(player, enchantment, level, victim.getLocation().add(0, height, 0));
        return Fixture.fire(new EntityDamageByEntityEvent(trident, victim, DamageCause.PROJECTILE, damage)).getDamage();
    }

    private static void land(Player player, CustomEnchantments enchantment, Entity hitEntity, Location hitBlock, BlockFace face) {
        // A hit entity takes precedence over a block for the trident's position. A null block
        // location becomes a null block in the event.
        Location at = hitEntity != null ? hitEntity.getLocation() : hitBlock;
        Fixture.fire(new ProjectileHitEvent(trident(player, enchantment, 1, at), hitEntity, hitBlock == null ? null : hitBlock.getBlock(),
                face));
    }

    private static long lightningAt(Location at) {
        // Counts only strikes at exactly the given location.
        return world.getEntities().stream().filter(e -> e instanceof LightningStrike && e.getLocation().equals(at)).count();
    }

    private static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        assertEquals(duration, effect.getDuration(), type + " duration");
        assertEquals(amplifier, effect.getAmplifier(), type + " amplifier");
    }

    @Test
    void aPlainTridentChangesNothing() {
        Player player = thrower();
        player.setHealth(10);
        LivingEntity victim = victim(player);
        Location feet = player.getLocation();
        // Water at the feet and a head-height hit (1.5) meet the conditions of Posedion and
        // StabWound, so the plain trident is checked under them too. The block is reset to air in
        // the finally block.
        feet.getBlock().setType(Material.WATER);
        try {
            assertEquals(6, hit(player, null, 0, victim, 1.5, 6));
        } finally {
            feet.getBlock().setType(Material.AIR);
        }
        assertTrue(victim.getActivePotionEffects().isEmpty());
        assertEquals(10, player.getHealth());
        land(player, null, victim, null, null);
        land(player, null, null, new Location(world, feet.getX(), 63, 3), BlockFace.UP);
        assertEquals(0, lightningAt(victim.getLocation()));
        assertEquals(feet, player.getLocation());
        assertEquals(10, player.getHealth());
    }

    @Test
    void atmosphericDoublesAtLevelFourWhenTheThrowerStandsInAir() {
        Player player = thrower();
        // With nothing below the thrower, Atmospheric IV turns 9 into 18. A stone block under the
        // feet, at y 63, brings the damage back to 9.
        assertEquals(18, hit(player, CustomEnchantments.Atmospheric, 4, victim(player), 1, 9));
        player.getLocation().add(0, -1, 0).getBlock().setType(Material.STONE);
        assertEquals(9, hit(player, CustomEnchantments.Atmospheric, 4, victim(player), 1, 9), "on the ground");
    }

    @Test
    void chaosGivesWeaknessAndWither() {
        Player player = thrower();
        LivingEntity victim = victim(player);
        hit(player, CustomEnchantments.Chaos, 3, victim, 1, 6);
        // Chaos III: both effects last 250 ticks, weakness at amplifier 2 and wither at amplifier
        // 1.
        assertEffect(victim, PotionEffectType.WEAKNESS, 250, 2);
        assertEffect(victim, PotionEffectType.WITHER, 250, 1);
    }

    @Test
    void extractHealsASurvivalThrowerByAShareOfTheDamage() {
        Player player = thrower();
        player.setHealth(10);
        hit(player, CustomEnchantments.Extract, 5, victim(player), 1, 8);
        // Extract V on 8 damage heals 4, from 10 to 14. In creative mode the health stays at 14.
        assertEquals(14, player.getHealth());
        player.setGameMode(GameMode.CREATIVE);
        hit(player, CustomEnchantments.Extract, 5, victim(player), 1, 8);
        assertEquals(14, player.getHealth());
    }

    @Test
    void impactAddsAQuarterAtLevelTwo() {
        Player player = thrower();
        // Impact II on 12 damage gives 15, a quarter more.
        assertEquals(15, hit(player, CustomEnchantments.Impact, 2, victim(player), 1, 12));
    }

    @Test
    void posedionDoublesAtLevelFourOnlyWhenTheThrowerStandsInWater() {
        Player player = thrower();
        LivingEntity victim = victim(player);
        // On dry ground 6 stays 6; with water at the feet, Posedion IV doubles it to 12.
        assertEquals(6, hit(player, CustomEnchantments.Posedion, 4, victim, 1, 6));
        Location feet = player.getLocation();
        feet.getBlock().setType(Material.WATER);
        try {
            assertEquals(12, hit(player, CustomEnchantments.Posedion, 4, victim, 1, 6));
        } finally {
            feet.getBlock().setType(Material.AIR);
        }
    }

    @Test
    void stabWoundMultipliesByTwoAndAHalfAtLevelThreeOnlyAtHeadHeight() {
        Player player = thrower();
        LivingEntity victim = victim(player);
        // StabWound III at 1.5 blocks gives 6 x 2.5 = 15; at 1.2 blocks the damage does not
        // change.
        assertEquals(15, hit(player, CustomEnchantments.StabWound, 3, victim, 1.5, 6));
        assertEquals(6, hit(player, CustomEnchantments.StabWound, 3, victim, 1.2, 6));
    }

    @Test
    void enderTridentTeleportsTheThrowerOnTopOfTheHitBlockForTwoHearts() {
        Player player = thrower();
        Location block = new Location(world, player.getLocation().getX(), 63, 7);
        land(player, CustomEnchantments.EnderTrident, null, block, BlockFace.UP);
        // Landing on the UP face puts the player one block above the hit block. 16 health is a
        // full 20 less two hearts.
        assertEquals(block.clone().add(0, 1, 0), player.getLocation());
        assertEquals(16, player.getHealth());
    }

    @Test
    void enderTridentPutsTheThrowerBesideAWallOrUnderACeiling() {
        Player player = thrower();
        Location wall = new Location(world, player.getLocation().getX(), 64, 7);
        land(player, CustomEnchantments.EnderTrident, null, wall, BlockFace.NORTH);
        // The NORTH face is on the -z side, so the player ends one block toward -z of the wall. A
        // DOWN face puts the player two blocks below the ceiling block, which leaves room for the
        // player's height.
        assertEquals(wall.clone().add(0, 0, -1), player.getLocation());
        Location ceiling = new Location(world, wall.getX(), 70, 3);
        land(player, CustomEnchantments.EnderTrident, null, ceiling, BlockFace.DOWN);
        assertEquals(ceiling.clone().add(0, -2, 0), player.getLocation());
    }

    @Test
    void strikeCallsLightningOnTheHitEntity() {
        Player player = thrower();
        LivingEntity victim = victim(player);
        land(player, CustomEnchantments.Strike, victim, null, null);
        // Exactly one strike, at the victim's location.
        assertEquals(1, lightningAt(victim.getLocation()));
    }
}
