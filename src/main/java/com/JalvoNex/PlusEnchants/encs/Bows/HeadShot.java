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

/**
 * Bow enchantment that multiplies damage when the arrow strikes at or above just below eye level.
 */
public class HeadShot implements Listener {
    @EventHandler
    public void headshotenc(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(com.JalvoNex.PlusEnchants.CustomEnchantments.HeadShot)) return;

        //Cancel out if it isn't an arrow damaging something
        if (!(e.getDamager() instanceof Arrow)) {
            return;
        }
        //Returns nothing if the one damaged isnt a living creature
        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }

        //returns nothing if the projectile was not shot by someone
        if (((Arrow) e.getDamager()).getShooter() == null) {
            return;
        }
        //Prevents anything but players shooting the arrow
        if (!(((Arrow) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }
        //Creates an object representing the player that shot the arrow and an ojbect for the one it hit
        Player player = (Player) (((Arrow) e.getDamager()).getShooter());
        LivingEntity victim = (LivingEntity) e.getEntity();

        //Only continues if the arrow hit the top part of the mob.
        if (e.getDamager().getLocation().getY() < e.getEntity().getLocation().getY() + (victim.getEyeHeight() - 0.22)) {
            return;
        }

        double Damage = e.getDamage();

        // The enchantment is read from the item held at hit time, not from the bow that fired.
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;

        if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.HeadShot)) {

            int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.HeadShot);



            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.HeadShot)) {

                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(15, 37, 163), 1.2f);

                Location location = victim.getLocation().clone();

                // Particles centre two blocks above the victim's feet.
                location.add(0, 2, 0);

                Location spawnLoc = location.clone();

                int amount = Enchantments.getParticleAmount(CustomEnchantments.HeadShot);

                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1, 1, 1, 0, extra, true);

            }

            // Level 1 adds half, level 2 doubles and level 3 triples, so 6 becomes 9, 12 or 18.
            // Other levels leave damage unchanged.
            if (level == 1) {
                e.setDamage(Damage + (Damage / 2));
            } if (level == 2) {
                e.setDamage(Damage * 2);
            } if (level == 3) {
                e.setDamage(Damage * 3);
            }

        }
    }
}
