/*
 * Drives the sword and kill enchantments through Bukkit events on a shared fixture world and
 * checks the damage, health, effects, souls and experience they leave. Each test builds an
 * attacker with attacker(), which gives it a fresh spot and the enchanted item. It then places a
 * mob or player a set distance south, fires a damage or death event through Fixture and reads the
 * result back. Timed effects are checked by advancing Fixture.server by a counted number of ticks.
 * Souls and the enable switches in Fixture are shared state, so tests that turn enchantments off
 * restore them in a finally block.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.JalvoNex.PlusEnchants.encs.Souls;
import com.JalvoNex.PlusEnchants.encs.Swords.inventorysteal;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class SwordEnchantsTest {
    /**
     * Advanced by 3 before each use, so the first attacker stands at x 3003, the next at 3006, and
     * attackers never share a spot on the shared world.
     */
    private static int nextX = 3000;

    /** A new player at a place of its own (x 3000-3100), facing south, holding the item. */
    static Player attacker(ItemStack hand) {
        Player p = Fixture.player();
        // A Location built without yaw has yaw 0, the south-facing direction the doc comment
        // names; victim() sets its own yaw to match or oppose this.
        p.teleport(new Location(Fixture.world, nextX += 3, 64, 0));
        p.getInventory().setItemInMainHand(hand);
        return p;
    }

    static ItemStack sword(CustomEnchantments enchantment, int level) {
        return Fixture.item(Material.DIAMOND_SWORD, enchantment, level);
    }

    static LivingEntity mob(EntityType type, Player near, double dz) {
        Location at = near.getLocation();
        // The mob stands dz blocks south (positive z) of the player, so the distance checks in the
        // Assassin test equal dz.
        return Fixture.mob(type, at.getX(), at.getY(), at.getZ() + dz);
    }

    static Player victim(Player near, double dz, float yaw) {
        Player v = Fixture.player();
        Location at = near.getLocation();
        // Yaw 0 makes the victim face the same way as the attacker and 180 turns it to face back,
        // the two cases BackStabber is checked with.
        v.teleport(new Location(Fixture.world, at.getX(), at.getY(), at.getZ() + dz, yaw, 0));
        return v;
    }

    static double hit(Player p, Entity victim, double damage) {
        // Fires a melee damage event and returns the damage read back after the listeners ran, so
        // a listener's change to the damage shows in the result.
        return Fixture.fire(new EntityDamageByEntityEvent(p, victim, DamageCause.ENTITY_ATTACK, damage)).getDamage();
    }

    static EntityDeathEvent kill(Player killer, LivingEntity victim, int exp) {
        // The killer is set before firing so the death event names the attacker; drops start empty
        // and the exp is the passed amount.
        victim.setKiller(killer);
        return Fixture.fire(new EntityDeathEvent(victim, new ArrayList<>(), exp));
    }

    static int dirt(Player p) {
        int n = 0;
        for (ItemStack item : p.getInventory().getContents()) {
            // Null slots are skipped and each DIRT stack adds its amount, so the count is of
            // items, not slots.
            n += item != null && item.getType() == Material.DIRT ? item.getAmount() : 0;
        }
        return n;
    }

    // Sword enchantments that act on the hit itself: more damage, a kill, or effects on the victim

    @Test
    void assassinAndMasterAssassinRaiseDamageOnlyUpClose() {
        Player p = attacker(sword(CustomEnchantments.Assassin, 1));
        // Assassin level 1 raises 8 to 10 at 2 blocks but leaves it at 2.5, so its reach ends
        // between those distances.
        assertEquals(10, hit(p, mob(EntityType.ZOMBIE, p, 2), 8), 1e-9);
        assertEquals(8, hit(p, mob(EntityType.ZOMBIE, p, 2.5), 8), 1e-9);
        Player m = attacker(sword(CustomEnchantments.MasterAssassin, 4));
        // MasterAssassin level 4 turns 9 into 21 at 1.5 blocks and does nothing at 1.8.
        assertEquals(21, hit(m, mob(EntityType.ZOMBIE, m, 1.5), 9), 1e-9);
        assertEquals(9, hit(m, mob(EntityType.ZOMBIE, m, 1.8), 9), 1e-9);
    }

    @Test
    void backStabberRaisesDamageWhenBothFaceTheSameWay() {
        Player p = attacker(sword(CustomEnchantments.BackStabber, 4));
        // Level 4 doubles 8 to 16 when the victim faces the attacker's way (yaw 0) and leaves 8
        // when it faces back (yaw 180).
        assertEquals(16, hit(p, victim(p, 1, 0), 8), 1e-9);
        assertEquals(8, hit(p, victim(p, 1, 180), 8), 1e-9);
    }

    @Test
    void executeKillsAVictimAtOrBelowLevelPlusOne() {
        Player p = attacker(sword(CustomEnchantments.Execute, 4));
        LivingEntity low = mob(EntityType.ZOMBIE, p, 1);
        // Health 5 equals level 4 plus one and is killed; 5.5 just above it must survive with
        // health unchanged.
        low.setHealth(5);
        hit(p, low, 1);
        assertTrue(low.isDead());
        LivingEntity higher = mob(EntityType.ZOMBIE, p, 1);
        higher.setHealth(5.5);
        hit(p, higher, 1);
        assertEquals(5.5, higher.getHealth(), 1e-9);
    }

    @Test
    void firstStrikeRaisesDamageOnAVictimAtFullHealth() {
        Player p = attacker(sword(CustomEnchantments.FirstStrike, 4));
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        // A fresh zombie is at full health 20, so level 4 doubles 8 to 16; at 19 nothing is added.
        assertEquals(16, hit(p, zombie, 8), 1e-9);
        zombie.setHealth(19);
        assertEquals(8, hit(p, zombie, 8), 1e-9);
    }

    @Test
    void giantAndGiantKillerCompareTheHealthOfBothSides() {
        Player p = attacker(sword(CustomEnchantments.Giant, 5));
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        // Equal health 20 on both sides leaves 10; once the zombie is down to 10, level 5 adds
        // half again, giving 15.
        assertEquals(10, hit(p, zombie, 10), 1e-9);
        zombie.setHealth(10);
        assertEquals(15, hit(p, zombie, 10), 1e-9);
        Player k = attacker(sword(CustomEnchantments.GiantKiller, 3));
        LivingEntity other = mob(EntityType.ZOMBIE, k, 1);
        assertEquals(10, hit(k, other, 10), 1e-9);
        // With the attacker at 10 against a zombie at 20, GiantKiller level 3 turns 10 into 13.
        k.setHealth(10);
        assertEquals(13, hit(k, other, 10), 1e-9);
    }

    @Test
    void tankKillerRaisesDamageOnDiamondOrNetheriteArmor() {
        Player p = attacker(sword(CustomEnchantments.TankKiller, 5));
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        zombie.getEquipment().setHelmet(new ItemStack(Material.IRON_HELMET));
        // An iron helmet alone leaves damage at 10; adding netherite boots makes it 15 at level 5,
        // so one matching piece is enough.
        assertEquals(10, hit(p, zombie, 10), 1e-9);
        zombie.getEquipment().setBoots(new ItemStack(Material.NETHERITE_BOOTS));
        assertEquals(15, hit(p, zombie, 10), 1e-9);
    }

    @Test
    void soulAddsTheAttackersSoulsUpTo25() {
        Player p = attacker(sword(CustomEnchantments.Soul, 1));
        Souls.addValue(p, 2.5);
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        // 2.5 souls add 2.5 to damage 8, and the next line shows the hit does not spend them.
        assertEquals(10.5, hit(p, zombie, 8), 1e-9);
        assertEquals(2.5, Souls.getValue(p), 1e-9);
        Souls.addValue(p, 30);
        // With 32.5 souls the bonus stops at 25, so 8 becomes 33.
        assertEquals(33, hit(p, zombie, 8), 1e-9);
    }

    @Test
    void blindAndConfuseGiveTheVictimEffectsByLevel() {
        Player p = attacker(sword(CustomEnchantments.Blind, 3));
        // Slot 0, the default held slot, holds the sword from attacker(), so Confuse joins Blind
        // on the same blade; both last 120 ticks and the attacker gets no effect.
        p.getInventory().getItem(0).addUnsafeEnchantment(CustomEnchantments.Confuse, 2);
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        hit(p, zombie, 1);
        assertEquals(120, zombie.getPotionEffect(PotionEffectType.BLINDNESS).getDuration());
        assertEquals(120, zombie.getPotionEffect(PotionEffectType.CONFUSION).getDuration());
        assertTrue(p.getActivePotionEffects().isEmpty());
    }

    /** Every sword enchantment above at once, in a spot where each would act. */
    @Test
    void aBareHandOrDisabledEnchantmentsChangeNothing() {
        // The same array drives applying, disabling and re-enabling, so an enchantment added here
        // is covered by all three loops.
        CustomEnchantments[] all = {CustomEnchantments.Assassin, CustomEnchantments.MasterAssassin,
                CustomEnchantments.BackStabber, CustomEnchantments.Execute, CustomEnchantments.FirstStrike,
                CustomEnchantments.Giant, CustomEnchantments.GiantKiller, CustomEnchantments.TankKiller,
                CustomEnchantments.Soul, CustomEnchantments.Blind, CustomEnchantments.Confuse};
        ItemStack every = new ItemStack(Material.DIAMOND_SWORD);
        for (CustomEnchantments enchantment : all) {
            // Each enchantment goes on at its max level.
            every.addUnsafeEnchantment(enchantment, enchantment.getMaxLevel());
        }
        try {
            // The first pass uses a bare hand with everything enabled; after it the loop below
            // disables every listed enchantment, so the second pass holds the fully enchanted
            // sword with all of them off.
            for (ItemStack hand : new ItemStack[] {new ItemStack(Material.AIR), every}) {
                // Health 20 and 3 cover both sides of the health comparison that Giant and
                // GiantKiller make.
                for (double attackerHealth : new double[] {20, 3}) {
                    Player p = attacker(hand);
                    p.setHealth(attackerHealth);
                    // Souls, a same-facing victim 1 block away, only 4 max health and a diamond
                    // helmet put each enchantment in its acting case; damage 8, health 4 and no
                    // effects must still hold.
                    Souls.addValue(p, 5);
                    Player v = victim(p, 1, 0);
                    v.setMaxHealth(4);
                    v.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
                    assertEquals(8, hit(p, v, 8), 1e-9);
                    assertEquals(4, v.getHealth(), 1e-9);
                    assertTrue(v.getActivePotionEffects().isEmpty());
                }
                for (CustomEnchantments enchantment : all) {
                    Fixture.enable(enchantment, false);
                }
            }
        } finally {
            // Runs even when an assertion fails, because the enable flags are shared with later
            // tests.
            for (CustomEnchantments enchantment : all) {
                Fixture.enable(enchantment, true);
            }
        }
    }

    // The other enchantments of the Swords package: on a hit, over time and on a kill

    @Test
    void glowLightsTheVictimForAWhileAndNotWhenDisabled() {
        Player p = attacker(sword(CustomEnchantments.Glow, 1));
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        hit(p, zombie, 1);
        // Glow shows one tick after the hit, still holds at tick 40 and is gone at tick 41.
        Fixture.server.tick(1);
        assertTrue(zombie.isGlowing());
        Fixture.server.tick(39);
        assertTrue(zombie.isGlowing());
        Fixture.server.tick(1);
        assertFalse(zombie.isGlowing());
        // Disabled, a new hit must not start glowing; the finally restores the flag for other
        // tests.
        Fixture.enable(CustomEnchantments.Glow, false);
        try {
            hit(p, zombie, 1);
            Fixture.server.tick(1);
            assertFalse(zombie.isGlowing());
        } finally {
            Fixture.enable(CustomEnchantments.Glow, true);
        }
    }

    @Test
    void lifeStealHealsTheAttackerByAShareOfTheDamage() {
        Player p = attacker(sword(CustomEnchantments.stealHeart, 1));
        p.setHealth(10);
        hit(p, victim(p, 1, 0), 15);
        // Health 10 plus 3 from damage 15, a fifth of the damage at level 1.
        assertEquals(13, p.getHealth(), 1e-9);
    }

    @Test
    void inventoryStealerMovesAnItemFromTheVictim() {
        Player p = attacker(sword(CustomEnchantments.InventoryStealer, 3));
        Player v = victim(p, 1, 0);
        // All 36 storage slots hold one dirt, so the victim starts with 36 and whatever is taken
        // is dirt.
        for (int slot = 0; slot < 36; slot++) {
            v.getInventory().setItem(slot, new ItemStack(Material.DIRT));
        }
        // called directly, so a throw from its particles fails the test rather than being logged
        for (int i = 0; i < 500 && !p.getInventory().contains(Material.DIRT); i++) {
            new inventorysteal().Inventorystealer(new EntityDamageByEntityEvent(p, v, DamageCause.ENTITY_ATTACK, 1));
        }
        assertEquals(1, dirt(p));
        assertEquals(35, dirt(v));
    }

    @Test
    void enderAndNetherSlayerRaiseDamageOnTheirMobsOnly() {
        Player p = attacker(sword(CustomEnchantments.Enderslayer, 4));
        // Enderslayer level 4 doubles 8 on an enderman and adds nothing on a blaze; Netherslayer
        // level 2 below turns 9 into 12 on a blaze and skips the enderman.
        assertEquals(16, hit(p, mob(EntityType.ENDERMAN, p, 1), 8), 1e-9);
        assertEquals(8, hit(p, mob(EntityType.BLAZE, p, 1), 8), 1e-9);
        Player n = attacker(sword(CustomEnchantments.Netherslayer, 2));
        assertEquals(12, hit(n, mob(EntityType.BLAZE, n, 1), 9), 1e-9);
        assertEquals(9, hit(n, mob(EntityType.ENDERMAN, n, 1), 9), 1e-9);
    }

    @Test
    void expHeistMovesPartOfTheVictimsProgress() {
        Player p = attacker(sword(CustomEnchantments.ExpHeist, 6));
        p.setExp(0.1f);
        Player v = victim(p, 1, 0);
        v.setExp(0.8f);
        // Hits repeat until the victim's exp changes, at most 500 times; that one change moves
        // 0.2, so 0.1 becomes 0.3 and 0.8 becomes 0.6.
        for (int i = 0; i < 500 && v.getExp() == 0.8f; i++) {
            hit(p, v, 1);
        }
        assertEquals(0.3f, p.getExp(), 1e-6);
        assertEquals(0.6f, v.getExp(), 1e-6);
    }

    @Test
    void bleedDamagesTheVictimOnceASecondForAWhile() {
        Player p = attacker(sword(CustomEnchantments.Bleed, 2));
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 1);
        hit(p, zombie, 1);
        // The hit itself takes nothing; bleed deals 2 one tick later, again 20 ticks after that,
        // and only once more in the next 200 ticks, three bleeds or 6 health in all.
        assertEquals(20, zombie.getHealth(), 1e-9);
        Fixture.server.tick(1);
        assertEquals(18, zombie.getHealth(), 1e-9);
        Fixture.server.tick(19);
        assertEquals(18, zombie.getHealth(), 1e-9);
        Fixture.server.tick(1);
        assertEquals(16, zombie.getHealth(), 1e-9);
        Fixture.server.tick(200);
        assertEquals(14, zombie.getHealth(), 1e-9);
    }

    @Test
    void soulHeistMovesSoulsFromTheVictim() {
        Player p = attacker(sword(CustomEnchantments.SoulHeist, 5));
        Player v = victim(p, 1, 0);
        Souls.addValue(v, 1);
        // Retried until the attacker has souls; the one success moves half of the victim's single
        // soul.
        for (int i = 0; i < 500 && Souls.getValue(p) == 0; i++) {
            hit(p, v, 1);
        }
        assertEquals(0.5, Souls.getValue(p), 1e-9);
        assertEquals(0.5, Souls.getValue(v), 1e-9);
    }

    @Test
    void extremeKnockbackThrowsTheVictimAway() {
        Player p = attacker(sword(CustomEnchantments.ExtremeKnockback, 2));
        // The zombie stands 3 blocks south; level 2 sets its velocity straight away from the
        // attacker, 5 along z with 0.2 upward.
        LivingEntity zombie = mob(EntityType.ZOMBIE, p, 3);
        hit(p, zombie, 1);
        Vector v = zombie.getVelocity();
        assertEquals(0, v.getX(), 1e-9);
        assertEquals(0.2, v.getY(), 1e-9);
        assertEquals(5, v.getZ(), 1e-9);
    }

    @Test
    void disappearRegeneratesAHurtPlayerUntilRecovered() {
        Player p = attacker(new ItemStack(Material.AIR));
        // Disappear sits on a helmet while the hand is bare, so it reacts to the wearer taking
        // damage rather than to a hit.
        p.getInventory().setHelmet(Fixture.item(Material.DIAMOND_HELMET, CustomEnchantments.Disappear, 1));
        p.setHealth(4);
        Fixture.fire(new EntityDamageEvent(p, DamageCause.FALL, 1));
        Fixture.server.tick(1);
        // At 4 health, one tick after a fall hit, regeneration at amplifier 1 is applied.
        assertEquals(1, p.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
        // Health is raised to 14 and the effect removed; 80 more ticks must not bring it back, so
        // the regeneration stops once the player has recovered.
        p.setHealth(14);
        Fixture.server.tick(80);
        p.removePotionEffect(PotionEffectType.REGENERATION);
        Fixture.server.tick(80);
        assertFalse(p.hasPotionEffect(PotionEffectType.REGENERATION));
    }

    @Test
    void frenzyBuffsTheKiller() {
        Player p = attacker(sword(CustomEnchantments.Frenzy, 1));
        kill(p, mob(EntityType.ZOMBIE, p, 1), 5);
        // One kill gives speed at amplifier 1 for 200 ticks and strength at amplifier 0.
        assertEquals(1, p.getPotionEffect(PotionEffectType.SPEED).getAmplifier());
        assertEquals(200, p.getPotionEffect(PotionEffectType.SPEED).getDuration());
        assertEquals(0, p.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
    }

    @Test
    void curiousRaisesTheDroppedExp() {
        Player p = attacker(sword(CustomEnchantments.curious, 3));
        // Level 3 raises dropped exp from 10 to 15, half again.
        assertEquals(15, kill(p, mob(EntityType.ZOMBIE, p, 1), 10).getDroppedExp());
    }

    @Test
    void soulCollectorGivesSoulsPerKillBelowTheCap() {
        Player p = attacker(sword(CustomEnchantments.SoulCollector, 3));
        kill(p, mob(EntityType.ZOMBIE, p, 1), 5);
        // Level 3 gives 0.4 per kill; 0.4 plus 24.6 reaches 25, and the second kill leaves the
        // value at that cap.
        assertEquals(0.4, Souls.getValue(p), 1e-9);
        Souls.addValue(p, 24.6);
        kill(p, mob(EntityType.ZOMBIE, p, 1), 5);
        assertEquals(25, Souls.getValue(p), 1e-9);
    }
}
