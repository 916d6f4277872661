/*
 * Raises the damage a player's thrown trident deals to a living target when the trident carries
 * the Atmospheric enchantment and the player is airborne. One damage handler runs a chain of early
 * returns: trident damager, player shooter, living victim, no riptide, event not cancelled,
 * airborne shooter, then enchantment present. Only when all of these pass does it scale the
 * event's damage by the enchantment level.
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

public class Atmospheric implements Listener {

    // increased damage if player is in the air
    // Levels - 4
    // types - player shoot trident


    @EventHandler
    public void atmospheric(EntityDamageByEntityEvent e){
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
        // The block at the shooter's feet must be exactly AIR, and the shooter must not stand on
        // the ground, where that block is air too.
        if (!player.getLocation().getBlock().getType().equals(Material.AIR) || player.isOnGround()){
            return;
        }



        // Trident is a ThrowableProjectile, so this cast holds. getItem gives the item stack the
        // trident was thrown as, and that stack carries the enchantment.
        ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();
        if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Atmospheric)) {

            double damage = e.getDamage();

            int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.Atmospheric);

            // Level 1 adds a sixth, 2 a quarter and 3 a half, and 4 doubles: 12 damage becomes 14,
            // 15, 18 or 24. Any other level leaves the damage unchanged.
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
