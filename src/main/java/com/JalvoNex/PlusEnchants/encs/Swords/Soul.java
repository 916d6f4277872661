package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.encs.Souls;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Sword and axe enchantment that adds the attacker's souls to the damage, at most 25.
 */
public class Soul implements Listener {

    @EventHandler
    public void soul(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Soul)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Soul)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // Souls are not spent: 2.5 souls add 2.5 damage on every hit.
        e.setDamage(e.getDamage() + Math.min(Souls.getValue(p), 25));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Soul)) {
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Soul);
            spawnLoc.getWorld().spawnParticle(Particle.SOUL, spawnLoc, particleAmount, 1, 0.2, 1);
        }
    }
}
