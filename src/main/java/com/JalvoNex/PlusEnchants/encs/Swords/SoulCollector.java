/*
 * Adds to a player's soul count in Souls each time they kill something while holding a
 * SoulCollector-enchanted main-hand item. The gain grows with the level, and a check at 25 stops
 * further gains. Soul particles appear around the killer when particles are allowed.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.encs.Souls;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class SoulCollector implements Listener {

    @EventHandler
    public void soylcollect(EntityDeathEvent e) {
        if (e.getEntity().getKiller() == null) {
            return;
        }
        Player p = e.getEntity().getKiller();
        if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        if (p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.SoulCollector)) {

            int slevel = p.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.SoulCollector);
            // The check comes before the addition, so a count just below 25 can pass it by one
            // gain: 24.9 plus a level 3 gain of 0.4 reaches 25.3.
            if (Souls.getValue(p) >= 25) {
                return;
            }
            // The gain is 0.1 plus 0.1 per level: 0.2 at level 1 and 0.4 at level 3.
            Souls.addValue(p, 0.1 + (slevel * 0.1));
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.SoulCollector)) {
                Location location = p.getLocation().clone();
                location.add(0, 1, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.SoulCollector);
                spawnLoc.getWorld().spawnParticle(Particle.SOUL, spawnLoc, particleAmount, 1, 0.1, 1);
            }
        }
    }
}
