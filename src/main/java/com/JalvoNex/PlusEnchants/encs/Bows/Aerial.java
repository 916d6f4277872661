/*
 * Boosts arrow damage when a player's main-hand item has the Aerial enchantment, but only while
 * the block at the shooter's feet is plain air at the moment the arrow lands. The handler narrows
 * the damage event to a living target hit by a player's arrow. It then reads the level from the
 * held item at hit time, may show light blue dust around the shooter, and scales the event damage
 * by level.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Aerial implements Listener {
    @EventHandler
    public void Aerialenc(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(com.JalvoNex.PlusEnchants.CustomEnchantments.Aerial)) return;

        if (!(e.getDamager() instanceof Arrow)) {
            return;
        }

        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }

        if (((Arrow) e.getDamager()).getShooter() == null) {
            return;
        }

        if (!(((Arrow) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }

        Player player = (Player) (((Arrow) e.getDamager()).getShooter());
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;

        // The check uses the shooter's position when the hit happens, not when the arrow was
        // loosed, so standing in any non-air block at that moment ends the handler.
        if (!player.getLocation().getBlock().getType().equals(Material.AIR)) {
            return;
        }

        if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Aerial)) {

            int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Aerial);

            double damage = e.getDamage();


            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Aerial)) {

                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(144, 235, 245), 1.25f);

                Location loc = player.getLocation().clone();

                loc.add(0, 1, 0);

                Location spawnLoc = loc.clone();

                int amount = Enchantments.getParticleAmount(CustomEnchantments.Aerial);

                // The trailing true forces the particles to show at long range, and the 1, 1, 1
                // offsets spread them about a block each way around a point one block above the
                // shooter's feet.
                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1, 1, 1, 0, extra, true);

            }

            // The ifs are not chained with else, but at most one level matches; with 8 damage,
            // level 1 gives 9, level 3 gives 10 and level 5 gives 16, while a level above 5 leaves
            // the damage unchanged.
            if (level == 1) {
                e.setDamage(damage + (damage / 8));
            } if (level == 2) {
                e.setDamage(damage + (damage / 6));
            } if (level == 3) {
                e.setDamage(damage + (damage / 4));
            } if (level == 4) {
                e.setDamage(damage + (damage / 2));
            } if (level == 5) {
                e.setDamage(damage + (damage));
            }
        }
    }

}
