/*
 * Checks bow and armor enchantments by firing the events a shot produces: damage events whose
 * damager is an arrow with the player as shooter, projectile-hit events on an entity or a block,
 * and the bow-shoot event. shooter() moves each player to its own x, and victim() stands a zombie
 * on the same x at a given z. The hit helpers spawn the arrow at a chosen height above the
 * victim's feet before firing. Results are read back as the event's damage, potion effects,
 * lightning and explosions in the world, the shooter's position and health, and whether the shot
 * was cancelled.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Fixture;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Bow enchantments, through the events the server fires for a player's arrow. Coordinates x 4000-4099. */
class BowEnchantsTest {
    private static final World world = Fixture.world;
    /**
     * Stepped by 6 per shooter, so the first stands at x 4006 and shooters never share a spot.
     */
    private static int x = 4000;

    /** A player at a fresh spot (z 0) holding the item; the victim stands 5 blocks south. */
    private static Player shooter(ItemStack hand) {
        Player player = Fixture.player();
        player.teleport(new Location(world, x += 6, 64, 0));
        player.getInventory().setItemInMainHand(hand);
        return player;
    }

    private static ItemStack bow(CustomEnchantments enchantment, int level) {
        return Fixture.item(Material.BOW, enchantment, level);
    }

    private static LivingEntity victim(Player player, double dz) {
        // dz is an absolute z, but since every shooter stands at z 0 it is also the distance
        // south.
        return Fixture.mob(EntityType.ZOMBIE, player.getLocation().getX(), 64, dz);
    }

    private static Arrow arrow(Player shooter, Location at) {
        Arrow arrow = world.spawn(at, Arrow.class);
        arrow.setShooter(shooter);
        return arrow;
    }

    /** The player's arrow hits the victim at body height (1 block above its feet). */
    private static double hit(Player player, LivingEntity victim, double damage) {
        return hitAt(player, victim, 1, damage);
    }

    private static double hitAt(Player player, LivingEntity victim, double height, double damage) {
        // The arrow is spawned at the victim's feet plus height, and that position is what
        // HeadShot's test varies; hit() uses 1, body height.
        Arrow arrow = arrow(player, victim.getLocation().add(0, height, 0));
        return Fixture.fire(new EntityDamageByEntityEvent(arrow, victim, DamageCause.PROJECTILE, damage)).getDamage();
    }

    private static ProjectileHitEvent land(Player player, Entity hitEntity, Location hitBlock) {
        // The arrow is placed at the entity when there is one, else at the block; a null block
        // location gives a null hit block.
        Location at = hitEntity != null ? hitEntity.getLocation() : hitBlock;
        return Fixture.fire(new ProjectileHitEvent(arrow(player, at), hitEntity, hitBlock == null ? null : hitBlock.getBlock()));
    }

    private static List<Entity> lightningAt(Location at) {
        // Only lightning at exactly the given location is counted, so a strike offset from it is
        // ignored.
        return world.getEntities().stream().filter(e -> e instanceof LightningStrike && e.getLocation().equals(at))
                .collect(Collectors.toList());
    }

    private static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        assertEquals(duration, effect.getDuration(), type + " duration");
        assertEquals(amplifier, effect.getAmplifier(), type + " amplifier");
    }

    @Test
    void aPlainBowChangesNothing() {
        Player player = shooter(new ItemStack(Material.BOW));
        player.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        LivingEntity victim = victim(player, 20);
        // Head height 1.5 and a victim 20 blocks away would trigger HeadShot and EagleEye on an
        // enchanted bow, yet the damage stays 6.
        assertEquals(6, hitAt(player, victim, 1.5, 6));
        // 30 ticks give a bleed or glow time to show; none may appear.
        Fixture.server.tick(30);
        assertEquals(20, victim.getHealth());
        assertTrue(victim.getActivePotionEffects().isEmpty());
        assertFalse(victim.isGlowing());

        int explosions = world.getExplosions().size();
        Location block = new Location(world, player.getLocation().getX(), 63, 3);
        land(player, victim, null);
        land(player, null, block);
        assertTrue(lightningAt(victim.getLocation()).isEmpty());
        assertTrue(victim.getActivePotionEffects().isEmpty());
        assertEquals(explosions, world.getExplosions().size());
        // z still 0 shows the shooter was not teleported onto the block.
        assertEquals(0, player.getLocation().getZ());
        assertEquals(20, player.getHealth());

        Arrow arrow = arrow(player, player.getEyeLocation());
        // A plain shot is not cancelled, the arrow stays in the world and no fireball with this
        // shooter appears.
        assertFalse(Fixture.fire(new EntityShootBowEvent(player, new ItemStack(Material.BOW), arrow, 1f)).isCancelled());
        assertTrue(world.getEntities().contains(arrow));
        assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof Fireball && ((Fireball) e).getShooter() == player));
    }

    @Test
    void icebowSlowsTheVictim() {
        Player player = shooter(bow(CustomEnchantments.Icebow, 2));
        LivingEntity victim = victim(player, 5);
        hit(player, victim, 6);
        // Level 2 gives slowness for 400 ticks at amplifier 20.
        assertEffect(victim, PotionEffectType.SLOW, 400, 20);
    }

    @Test
    void poisonPoisonsTheVictim() {
        Player player = shooter(bow(CustomEnchantments.Poison, 3));
        LivingEntity victim = victim(player, 5);
        hit(player, victim, 6);
        // Level 3 gives poison for 250 ticks at amplifier 1.
        assertEffect(victim, PotionEffectType.POISON, 250, 1);
    }

    @Test
    void aerialAddsAQuarterAtLevelThreeWhenTheShooterStandsInAir() {
        Player player = shooter(bow(CustomEnchantments.Aerial, 3));
        LivingEntity victim = victim(player, 5);
        // Standing in air, 8 becomes 10, a quarter more; water at the feet leaves 8, and the
        // finally puts air back for later tests.
        assertEquals(10, hit(player, victim, 8));
        Location feet = player.getLocation();
        feet.getBlock().setType(Material.WATER);
        try {
            assertEquals(8, hit(player, victim, 8));
        } finally {
            feet.getBlock().setType(Material.AIR);
        }
    }

    @Test
    void headShotDoublesAtLevelTwoOnlyAtHeadHeight() {
        Player player = shooter(bow(CustomEnchantments.HeadShot, 2));
        LivingEntity victim = victim(player, 5);
        // 1.5 above the feet counts as the head and doubles 6 to 12; 1.2 does not.
        assertEquals(12, hitAt(player, victim, 1.5, 6));
        assertEquals(6, hitAt(player, victim, 1.2, 6));
    }

    @Test
    void eagleEyeAddsTheLevelFromSixteenBlocksAndMakesTheVictimGlowForAWhile() {
        Player player = shooter(bow(CustomEnchantments.EagleEye, 2));
        // 15 blocks adds nothing; at 16, 6 plus level 2 gives 8, and the victim glows from the
        // next tick until before tick 61.
        assertEquals(6, hit(player, victim(player, 15), 6));
        LivingEntity far = victim(player, 16);
        assertEquals(8, hit(player, far, 6));
        Fixture.server.tick(1);
        assertTrue(far.isGlowing());
        Fixture.server.tick(60);
        assertFalse(far.isGlowing());
    }

    @Test
    void arrowBleedDamagesTheVictimByTheLevelEachSecond() {
        Player player = shooter(bow(CustomEnchantments.ArrowBleed, 2));
        LivingEntity victim = victim(player, 5);
        hit(player, victim, 6);
        Fixture.server.tick(1);
        // 2 is taken one tick after the hit; by tick 201 the loss is 8, four bleeds.
        assertEquals(18, victim.getHealth());
        Fixture.server.tick(200);
        assertEquals(12, victim.getHealth(), "four bleeds of 2 at level 2");
    }

    @Test
    void archerAddsHalfAtLevelFour() {
        Player player = shooter(bow(CustomEnchantments.Archer, 4));
        // 8 plus half gives 12 at level 4.
        assertEquals(12, hit(player, victim(player, 5), 8));
    }

    @Test
    void thorStrikesTwoLightningsOnTheVictim() {
        Player player = shooter(bow(CustomEnchantments.Thor, 1));
        LivingEntity victim = victim(player, 5);
        land(player, victim, null);
        // Landing on the victim puts exactly two lightning strikes at its location.
        assertEquals(2, lightningAt(victim.getLocation()).size());
    }

    @Test
    void levitateLiftsTheVictim() {
        Player player = shooter(bow(CustomEnchantments.Levitate, 3));
        LivingEntity victim = victim(player, 5);
        land(player, victim, null);
        // Level 3 gives levitation for 200 ticks at amplifier 1.
        assertEffect(victim, PotionEffectType.LEVITATION, 200, 1);
    }

    @Test
    void explosiveExplodesAtTheHitBlock() {
        Player player = shooter(bow(CustomEnchantments.Explosive, 3));
        Location block = new Location(world, player.getLocation().getX(), 63, 4);
        int before = world.getExplosions().size();
        land(player, null, block);
        // Exactly one new explosion appears, recorded at the hit block's location.
        assertEquals(before + 1, world.getExplosions().size());
        assertEquals(block, world.getExplosions().get(before));
    }

    @Test
    void enderBowTeleportsTheShooterOnTopOfTheHitBlockForTwoHearts() {
        Player player = shooter(bow(CustomEnchantments.EnderBow, 1));
        Location block = new Location(world, player.getLocation().getX(), 63, 7);
        land(player, null, block);
        // The shooter ends one block above the hit block and drops from 20 to 16 health, two
        // hearts.
        assertEquals(block.clone().add(0, 1, 0), player.getLocation());
        assertEquals(16, player.getHealth());
    }

    @Test
    void hellFireShootsAFireballInsteadOfTheArrow() {
        ItemStack bow = bow(CustomEnchantments.Hellfire, 1);
        Player player = shooter(bow);
        Arrow arrow = arrow(player, player.getEyeLocation());
        // The shooter faces south (yaw 0), so the fireball's velocity lies along +z only.
        Fixture.fire(new EntityShootBowEvent(player, bow, arrow, 1f));
        // The arrow must be gone from the world once the fireball replaces it.
        assertFalse(world.getEntities().contains(arrow));
        Fireball fireball = (Fireball) world.getEntities().stream()
                .filter(e -> e instanceof Fireball && ((Fireball) e).getShooter() == player).findFirst().orElse(null);
        Vector velocity = fireball.getVelocity();
        assertEquals(0, velocity.getX(), 1e-9);
        assertEquals(0, velocity.getY(), 1e-9);
        assertEquals(1.2, velocity.getZ(), 1e-9, "facing south at 1.2 blocks a tick");
    }

    @Test
    void armlessArmorStopsTheShot() {
        Player player = shooter(new ItemStack(Material.BOW));
        player.getInventory().setBoots(Fixture.item(Material.IRON_BOOTS, CustomEnchantments.Armless, 1));
        Arrow arrow = arrow(player, player.getEyeLocation());
        // The bow itself is plain, so only the Armless boots can cancel this shot.
        assertTrue(Fixture.fire(new EntityShootBowEvent(player, player.getInventory().getItemInMainHand(), arrow, 1f)).isCancelled());
    }
}
