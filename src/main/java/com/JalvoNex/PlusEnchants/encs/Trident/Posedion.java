/*
 * Increases a player's thrown-trident damage on a living entity when the trident carries the
 * Posedion enchantment and the player stands in water. After the shared trident filters, the
 * handler checks the block at the player's feet. It then reads the level and scales the event's
 * damage by the same fractions Impact uses.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Posedion implements Listener {

    //increased damage if player is in water
    //levels - 4
    // types - player shoot Trident

    @EventHandler
    public void posedionenc(EntityDamageByEntityEvent e){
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

        ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();

        // Only the block that holds the player's feet position is checked, and only a block of
        // type WATER counts. This check runs before the enchantment is looked up.
        if (!player.getLocation().getBlock().getType().equals(Material.WATER)){
            return;
        }

        if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Posedion)) {

            double damage = e.getDamage();

            int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.Posedion);

            // With 8 damage, levels 1 to 4 give about 9.33, 10, 12 and 16. Other levels leave the
            // damage as it was.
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
