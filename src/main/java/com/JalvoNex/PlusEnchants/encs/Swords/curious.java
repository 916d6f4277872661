/*
 * Raises the experience dropped by a living entity killed by a player holding a curious-enchanted
 * main-hand item. All five possible bonuses are computed from the original drop before the enchant
 * is checked. The level then picks one, which is added through setDroppedExp, and green dust may
 * appear at the victim.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class curious implements Listener {
    @EventHandler
    public void curiousenc(EntityDeathEvent e) {
        if (e.getEntity().getKiller() == null) {
            return;
        }
        if (e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        LivingEntity victim = e.getEntity();
        // Bonuses use integer division on this original drop, so small drops round down: a drop of
        // 3 gives 0 at level 1 (3/4) and 1 at level 2 (3/3).
        int baseExp = e.getDroppedExp();
        int bonus1 = (baseExp/4);
        int bonus2 = (baseExp/3);
        int bonus3 = (baseExp/2);
        int bonus4 = (baseExp);
        int bonus5 = (baseExp*2);

        if (victim.getKiller().getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.curious)) {
            Player pl = victim.getKiller();
            // Levels 1 to 5 add a quarter, a third, a half, all, or twice the base drop, so a drop
            // of 10 becomes 12, 13, 15, 20 or 30. Any other level adds nothing.
            int level = pl.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.curious);
            //exp drops
            if (level == 1) {
                e.setDroppedExp(e.getDroppedExp()+bonus1);
            }
            if (level == 2){
                e.setDroppedExp(e.getDroppedExp()+bonus2);
            }
            if (level == 3){
                e.setDroppedExp(e.getDroppedExp()+bonus3);
            }
            if (level == 4){
                e.setDroppedExp(e.getDroppedExp()+bonus4);
            }
            if (level == 5){
                e.setDroppedExp(e.getDroppedExp()+bonus5);
            }
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.curious)) {
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(78, 235, 38), 1);
                Location location = e.getEntity().getLocation().clone();
                location.add(0, 0, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.curious);
                // Particles spread one block on each axis around the victim, with force set so
                // distant viewers see them.
                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 1, 1, 0, extra, true);
            }

        }
    }
}
