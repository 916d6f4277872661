/*
 * Gives a living victim struck by a player nausea for a time set by the sword's level, then shows
 * purple dust on it. The hit's damage is never changed. The checks return early, so the effect
 * applies only after the enchantment switch and the attacker and item test pass, and it applies
 * again on each hit that passes them.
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
 * Sword enchantment that gives the struck victim nausea for a time that grows with the level.
 */
public class confuse implements Listener {

    @EventHandler
    public void confuseenc(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Confuse)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Confuse)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // The level comes from the main hand item, the same item the helper check looked at.
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Confuse);
        // 60 ticks per level: 3, 6 or 9 seconds.
        victim.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, level * 60, 0));
        // Particles show on every qualifying hit, after the effect has been added.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Confuse)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(128, 0, 128), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Confuse);
            // Purple dust spread flat one block above the victim's feet, forced to reach distant
            // players.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
