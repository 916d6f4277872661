/*
 * Checks the axe enchantments LastStrike, Butcher and BloodThirsty by firing attack and death
 * events for a fresh player holding a diamond axe, with mobs spawned beside the player. The
 * assertions pin the kill threshold, the damage added per mob type and the killer's buffs. The
 * last test shows that nothing happens with a bare hand or with the enchantments switched off
 * through Fixture.enable.
 */
package com.JalvoNex.PlusEnchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class AxeEnchantsTest {
    private static int nextX = 3100;

    /** A new player at a place of its own (x 3100-3200) holding the item, with a zombie next to it. */
    static Player attacker(ItemStack hand) {
        Player p = Fixture.player();
        // Adds before use, so the first player stands at x 3103, the next at 3106, keeping each
        // test's mobs apart.
        p.teleport(new Location(Fixture.world, nextX += 3, 64, 0));
        p.getInventory().setItemInMainHand(hand);
        return p;
    }

    static LivingEntity mob(EntityType type, Player near) {
        // Same x as the player, one block off along z, at height 64.
        return Fixture.mob(type, near.getLocation().getX(), 64, 1);
    }

    static ItemStack axe(CustomEnchantments enchantment, int level) {
        return Fixture.item(Material.DIAMOND_AXE, enchantment, level);
    }

    static double hit(Player p, LivingEntity victim, double damage) {
        return Fixture.fire(new EntityDamageByEntityEvent(p, victim, DamageCause.ENTITY_ATTACK, damage)).getDamage();
    }

    static void kill(Player killer) {
        LivingEntity victim = mob(EntityType.COW, killer);
        // setKiller makes the cow's death count as this player's kill; the event has no drops and
        // 1 experience.
        victim.setKiller(killer);
        Fixture.fire(new EntityDeathEvent(victim, new ArrayList<>(), 1));
    }

    @Test
    void lastStrikeKillsAVictimAtOrBelowLevelPlusOne() {
        Player p = attacker(axe(CustomEnchantments.LastStrike, 6));
        LivingEntity low = mob(EntityType.ZOMBIE, p);
        low.setHealth(7);
        // Level 6 kills at 7 health, one more than the level, even though the hit is only 1.
        hit(p, low, 1);
        assertTrue(low.isDead());
        LivingEntity higher = mob(EntityType.ZOMBIE, p);
        higher.setHealth(7.5);
        hit(p, higher, 1);
        // 7.5 is over the threshold, and firing the event deals no damage, so health stays exactly
        // 7.5.
        assertEquals(7.5, higher.getHealth(), 1e-9);
    }

    @Test
    void butcherRaisesDamageOnItsMobsOnly() {
        Player p = attacker(axe(CustomEnchantments.Butcher, 3));
        // Level 3 adds 6 on skeletons and pigs (8 becomes 14), while a creeper keeps 8.
        assertEquals(14, hit(p, mob(EntityType.SKELETON, p), 8), 1e-9);
        assertEquals(14, hit(p, mob(EntityType.PIG, p), 8), 1e-9);
        assertEquals(8, hit(p, mob(EntityType.CREEPER, p), 8), 1e-9);
    }

    @Test
    void bloodThirstyBuffsTheKiller() {
        Player p = attacker(axe(CustomEnchantments.BloodThirsty, 1));
        kill(p);
        // Level 1 gives Speed II (amplifier 1) for 200 ticks, plus Strength I.
        assertEquals(1, p.getPotionEffect(PotionEffectType.SPEED).getAmplifier());
        assertEquals(200, p.getPotionEffect(PotionEffectType.SPEED).getDuration());
        assertEquals(0, p.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getAmplifier());
    }

    /** All three axe enchantments at once, where each would act. */
    @Test
    void aBareHandOrDisabledEnchantmentsChangeNothing() {
        CustomEnchantments[] all = {CustomEnchantments.LastStrike, CustomEnchantments.Butcher,
                CustomEnchantments.BloodThirsty};
        ItemStack every = new ItemStack(Material.DIAMOND_AXE);
        for (CustomEnchantments enchantment : all) {
            every.addUnsafeEnchantment(enchantment, enchantment.getMaxLevel());
        }
        try {
            // The first pass uses an empty hand with everything enabled. The end of that pass
            // disables all three, so the second pass holds the fully enchanted axe with them off.
            for (ItemStack hand : new ItemStack[] {new ItemStack(Material.AIR), every}) {
                Player p = attacker(hand);
                LivingEntity zombie = mob(EntityType.ZOMBIE, p);
                zombie.setHealth(2);
                // An unchanged 8 and a zombie still at 2 health mean no enchantment acted on the
                // hit.
                assertEquals(8, hit(p, zombie, 8), 1e-9);
                assertEquals(2, zombie.getHealth(), 1e-9);
                kill(p);
                assertTrue(p.getActivePotionEffects().isEmpty());
                for (CustomEnchantments enchantment : all) {
                    Fixture.enable(enchantment, false);
                }
            }
        } finally {
            // Runs even when an assertion fails, so other tests see the enchantments on.
            for (CustomEnchantments enchantment : all) {
                Fixture.enable(enchantment, true);
            }
        }
    }
}
