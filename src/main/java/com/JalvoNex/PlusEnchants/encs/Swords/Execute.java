/*
 * Kills a living victim outright when a player's hit lands while the victim's health is at or
 * below a threshold set by the sword's level, then shows a dark red dust burst. Health is read
 * before this hit's damage is applied, so the hit's own damage does not help reach the threshold.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Sword enchantment that kills a victim whose health is at or below level + 1.
 */
public class Execute implements Listener {

    @EventHandler
    public void execute(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Execute)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Execute)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Execute);
        // Threshold is 2 health (one heart) at level 1 and 5 at level 4.
        if (victim.getHealth() > level + 1) {
            return;
        }
        // Health is set to zero directly, so armor and damage reduction play no part. The event
        // itself is left as it is.
        victim.setHealth(0);
        // Particles follow only a kill, since every other path has already returned above.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Execute)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(120, 0, 0), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Execute);
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
