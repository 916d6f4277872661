/*
 * Poisons living targets hit by an arrow from a player whose main-hand item has the Poison
 * enchantment, with duration and strength set by the level, then shows dark green dust around the
 * target. The handler reads the level from the held item at hit time and leaves the arrow damage
 * itself unchanged.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Poison implements Listener {

    @EventHandler
    public void poisonenc(EntityDamageByEntityEvent event) {

        if (!Enchantments.encAllow(CustomEnchantments.Poison)) return;

        if (!(event.getDamager() instanceof Arrow)) {
            return;
        }

        if (!(event.getEntity() instanceof LivingEntity)) {
            return;
        }

        if (((Arrow) event.getDamager()).getShooter() == null) {
            return;
        }

        if (!(((Arrow) event.getDamager()).getShooter() instanceof Player)) {
            return;
        }

        LivingEntity victim = (LivingEntity) event.getEntity();

        // Only equipment access is needed, so the shooter, already known to be a player, is cast
        // to LivingEntity.
        LivingEntity attacker = (LivingEntity) (((Arrow) event.getDamager()).getShooter());
        if (attacker.getEquipment().getItemInMainHand().getItemMeta() == null) return;

        if (!attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Poison))
            return;

        if (attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Poison)) {
            // Level 1 gives 150 ticks (7.5 seconds) of Poison I, level 2 gives 200 ticks (10
            // seconds), and level 3 gives 250 ticks (12.5 seconds) of Poison II; the level is read
            // from the item again for each check.
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Poison) == 1) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 150, 0));
            }
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Poison) == 2) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 0));
            }
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Poison) == 3) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 250, 1));
            }

            // Runs for any level, including ones that add no effect.
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Poison)) {

                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(16, 84, 16), 1.0f);

                Location loc = victim.getLocation().clone();

                loc.add(0, 1, 0);

                Location spawnLoc = loc.clone();

                int amount = Enchantments.getParticleAmount(CustomEnchantments.Poison);

                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1, 1, 1, 0, extra, true);

            }

        }
    }
}
