/*
 * Heals a player who is not in creative or spectator mode when their thrown trident, carrying the
 * Extract enchantment, damages a living entity. The handler applies the same filters as the other
 * trident listeners and also stops on an item with no meta. It then turns a fraction of the
 * event's damage into health, chosen by level. If particles are enabled both globally and for this
 * enchantment, it spawns hearts at the player.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Extract implements Listener {

    //Gives player health when dealing damage
    //Levels - 5
    //Types - Player shoot Trident

    @EventHandler
    public void extractenc(EntityDamageByEntityEvent e){

        if (!(e.getDamager() instanceof Trident)) {
            return;
        }
        if (!(((Trident) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }
        if (((Trident) e.getDamager()).getShooter() == null) {
            return;
        }

        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }

        Player player = (Player) ((Trident) e.getDamager()).getShooter();

        if (player.isRiptiding()){
            return;
        }
        if (e.isCancelled()){
            return;
        }


        // attacker is the same shooter as player above; the healing code below uses attacker.
        Player attacker = (Player) ((Trident) e.getDamager()).getShooter();
        LivingEntity victim = (LivingEntity) e.getEntity();

        ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();

        // A trident item without meta ends here, before hasEnchant is called on its meta.
        if (projectile.getItem().getItemMeta() == null){
            return;
        }


        // Creative and spectator players get neither healing nor particles.
        if(attacker.getGameMode() != GameMode.CREATIVE && attacker.getGameMode() != GameMode.SPECTATOR) {

            if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Extract)) {

                // Fractions of the damage as it stands at this point, computed before the level is
                // known: with 12 damage, levels 1 to 5 heal 1.5, 2, 2.4, 3 and 6.
                double damage = e.getDamage();
                double levl1 = damage / 8;
                double levl2 = damage / 6;
                double levl3 = damage / 5;
                double levl4 = damage / 4;
                double levl5 = damage / 2;

                int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.Extract);

                // A heal that would pass max health is dropped whole, not capped, and the return
                // also skips the particles. At 18 of 20 health, a heal of 3 (12 damage, level 4)
                // would reach 21, so nothing happens.
                if (level == 1) {
                    if (attacker.getHealth() + (levl1) > attacker.getMaxHealth()) {
                        return;
                    }
                    attacker.setHealth(attacker.getHealth() + levl1);
                }
                if (level == 2) {
                    if (attacker.getHealth() + (levl2) > attacker.getMaxHealth()) {
                        return;
                    }
                    attacker.setHealth(attacker.getHealth() + levl2);
                }
                if (level == 3) {
                    if (attacker.getHealth() + (levl3) > attacker.getMaxHealth()) {
                        return;
                    }
                    attacker.setHealth(attacker.getHealth() + levl3);
                }
                if (level == 4) {
                    if (attacker.getHealth() + (levl4) > attacker.getMaxHealth()) {
                        return;
                    }
                    attacker.setHealth(attacker.getHealth() + levl4);
                }
                if (level == 5) {
                    if (attacker.getHealth() + (levl5) > attacker.getMaxHealth()) {
                        return;
                    }
                    attacker.setHealth(attacker.getHealth() + levl5);
                }

                // Reached for any level once the enchantment is present, including levels outside
                // 1 to 5 that healed nothing. Hearts spread up to one block in x and z and a tenth
                // of a block in y, around a point one block above the player's feet.
                if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Extract)) {
                    Location location = attacker.getLocation().clone();
                    location.add(0, 1, 0);
                    Location spawnLoc = location.clone();
                    int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Extract);
                    spawnLoc.getWorld().spawnParticle(
                            Particle.HEART,
                            spawnLoc,
                            particleAmount,
                            1,
                            0.1,
                            1 
                );
            }

        }

    }
    }
}
