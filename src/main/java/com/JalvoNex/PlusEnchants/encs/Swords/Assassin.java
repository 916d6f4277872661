/*
 * Adds a quarter to a player's hit on a living victim when the player stands close, then marks the
 * victim with dark dust. Each check returns early, so the damage change and the particles happen
 * only after the enchantment switch, the attacker and item test, and the range test all pass.
 * Other damage handlers may run before or after this one, and the raise applies to whatever damage
 * the event holds at that moment.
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
 * Sword enchantment that raises melee damage when the attacker stands within 2 blocks of the victim.
 */
public class Assassin implements Listener {

    @EventHandler
    public void assassin(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Assassin)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Assassin)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // Measured between the two feet positions, and exactly 2 blocks still counts.
        if (p.getLocation().distance(victim.getLocation()) > 2) {
            return;
        }
        // A quarter more: 8 -> 10.
        double Damage = e.getDamage();
        e.setDamage(Damage + (Damage / 4));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Assassin)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(43, 43, 43), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Assassin);
            // The spread is 1 on x and z but 0 on y, so the dust forms a flat layer one block
            // above the feet.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
