/*
 * Blinds a living victim struck by a player for a time set by the sword's level, then shows black
 * dust on it. The effect is added whatever damage the hit deals, and the damage itself is never
 * changed. The checks return early, so nothing happens unless the enchantment switch and the
 * attacker and item test both pass.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Sword enchantment that blinds the struck victim for a time that grows with the level.
 */
public class blind implements Listener {

    @EventHandler
    public void blindenc(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Blind)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Blind)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // The level is read from the main hand item, the same item the helper check looked at.
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Blind);
        // 40 ticks per level: 2, 4 or 6 seconds.
        victim.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, level * 40, 0));
        // Particles show after the effect has been applied, on each qualifying hit.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Blind)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(0, 0, 0), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Blind);
            // Black dust spread flat one block above the victim's feet, sent to players beyond the
            // usual view range.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
