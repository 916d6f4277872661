/*
 * Lifts living targets hit by any projectile shot by a player holding a Levitate item, giving them
 * Levitation whose length and strength grow with the level, and shows cyan dust around them.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Levitate implements Listener {
    @EventHandler
    public void levitateenc(ProjectileHitEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Levitate)) return;

        // Also filters out block hits, where the hit entity is null.
        if (!(e.getHitEntity() instanceof LivingEntity)) {
            return;
        }

        // A null shooter fails this instanceof check too.
        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }

        LivingEntity victim = (LivingEntity) e.getHitEntity();

        Player attacker = (Player) e.getEntity().getShooter();
        if (attacker.getInventory().getItemInMainHand().getItemMeta() == null) return;

        // Meta is read through the inventory above and through the equipment here; both refer to
        // the player's main-hand item.
        if (attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Levitate)) {
            int level = attacker.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Levitate);


            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Levitate)) {

                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(4, 202, 201), 1.0f);

                Location loc = victim.getLocation().clone();

                loc.add(0, 1, 0);

                Location spawnLoc = loc.clone();

                int amount = Enchantments.getParticleAmount(CustomEnchantments.Levitate);

                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1, 1, 1, 0, extra, true);

            }

            // Durations are in ticks: level 1 gives 100 (5 seconds) at amplifier 0, level 2 gives
            // 150 (7.5 seconds), and level 3 gives 200 (10 seconds) at amplifier 1, which is
            // Levitation II; other levels add no effect but still show particles.
            if (level == 1) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 100, 0));
            } else if (level == 2) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 150, 0));
            } else if (level == 3) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 200, 1));
            }
        }
    }
}
