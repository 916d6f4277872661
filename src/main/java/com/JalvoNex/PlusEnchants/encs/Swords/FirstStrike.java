/*
 * Adds a quarter of the hit per level when a player strikes a living victim at full health, then
 * shows gold dust on it. Health is read before this hit lands, so only the opening blow on a
 * full-health target gets the bonus. A victim that heals back to full qualifies again.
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
 * Sword enchantment that raises damage on a victim at full health.
 */
public class FirstStrike implements Listener {

    @EventHandler
    public void firststrike(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.FirstStrike)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.FirstStrike)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // Any missing health, even half a point, skips the bonus.
        if (victim.getHealth() < victim.getMaxHealth()) {
            return;
        }
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.FirstStrike);
        // A quarter more per level: 8 -> 10 at level 1, 8 -> 16 at level 4.
        double Damage = e.getDamage();
        // The multiplication happens before the division, in double, so level 3 on 8 damage gives
        // 8 + 24/4 = 14.
        e.setDamage(Damage + (Damage * level / 4));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.FirstStrike)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(255, 200, 0), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.FirstStrike);
            // Flat dust layer one block above the victim's feet, in gold.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
