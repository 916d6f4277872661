/*
 * Makes a projectile from a player's Explosive item blow up where it strikes a block, with
 * explosion power equal to the enchantment level from 1 to 5; hits on entities do nothing.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class explosive implements Listener {
    @EventHandler
    public void explosiveenc(ProjectileHitEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Explosive)) return;

        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }

        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }

        // Only block hits go on; when the projectile strikes an entity, the hit block is null.
        if (e.getHitBlock() == null) return;

        Player attacker = (Player) (e.getEntity().getShooter());
        // The level is read from the shooter's current main-hand item when the projectile lands,
        // not when it was fired.
        if (attacker.getInventory().getItemInMainHand().getItemMeta() == null) return;

        if (!attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Explosive))
            return;

        // Coordinates are the hit block's lower corner, not its centre, so the blast is centred on
        // that corner.
        double locx = e.getHitBlock().getLocation().getX();
        double locy = e.getHitBlock().getLocation().getY();
        double locz = e.getHitBlock().getLocation().getZ();
        Location hitLocation = e.getHitBlock().getLocation();
        // createExplosion here takes power, then false for no fire and true to break blocks; level
        // 3 gives a power 3 blast, while levels outside 1 to 5 produce none.
        if (attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Explosive) == 1) {
            hitLocation.getWorld().createExplosion(locx, locy, locz, 1, false, true);
        }
        if (attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Explosive) == 2) {
            hitLocation.getWorld().createExplosion(locx, locy, locz, 2, false, true);
        }
        if (attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Explosive) == 3) {
            hitLocation.getWorld().createExplosion(locx, locy, locz, 3, false, true);
        }
        if (attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Explosive) == 4) {
            hitLocation.getWorld().createExplosion(locx, locy, locz, 4, false, true);
        }
        if (attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Explosive) == 5) {
            hitLocation.getWorld().createExplosion(locx, locy, locz, 5, false, true);
        }
    }
}
