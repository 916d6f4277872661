/*
 * Replaces a player's bow shot with a fireball when the main-hand item has the Hellfire
 * enchantment: the arrow the bow made is removed and a fireball is launched from the player along
 * the look direction.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class HellFire implements Listener {
    @EventHandler
    public void hellfire(EntityShootBowEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Hellfire)) return;

        if (!(e.getEntity() instanceof Player)) return;

        Player player = (Player) e.getEntity();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;
        if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Hellfire)) {

                if (e.getProjectile() instanceof Arrow) {
                    e.getProjectile().remove();
                }

            Fireball fireball = player.launchProjectile(Fireball.class);
            // Speed is a fixed 1.2 times the unit look vector, so bow draw strength has no effect.
            fireball.setVelocity(player.getLocation().getDirection().multiply(1.2));
        }
    }
}
