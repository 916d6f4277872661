/*
 * Increases the damage a player's thrown trident deals to a living entity when the trident carries
 * the Impact enchantment. The single handler applies the shared trident filters and then scales
 * the event's damage by enchantment level, with no condition on where the player stands.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Impact implements Listener {

    //increases damage dealt by about 17% to 100%
    //Levels - 4
    //Types - Player shoot Trident

    @EventHandler
    public void impactenc(EntityDamageByEntityEvent e){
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


        // The enchantment is read from the item stack the trident was thrown as.
        ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();
        if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Impact)) {
            double damage = e.getDamage();



            int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.Impact);

            // Level 1 adds a sixth (about 17%), 2 a quarter and 3 a half, and 4 doubles: with 6
            // damage the results are 7, 7.5, 9 and 12. Levels outside 1 to 4 change nothing.
            if (level == 1) {
                e.setDamage(damage + (damage/6));
            }
            if (level == 2) {
                e.setDamage(damage + (damage/4));
            }
            if (level == 3) {
                e.setDamage(damage + (damage/2));
            }
            if (level == 4) {
                e.setDamage(damage + (damage));
            }

        }

    }
}
