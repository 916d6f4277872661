/*
 * Raises a player's hit by a tenth per level when the living victim has strictly more health than
 * the player, then shows red dust on the victim. It is the reverse of the Giant handler, so one of
 * the two can apply on a given hit only when the healths differ. Health values are read before
 * this hit lands, so the victim's health includes the damage still to come.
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
 * Sword and axe enchantment that raises damage when the victim has more health than the attacker.
 */
public class GiantKiller implements Listener {

    @EventHandler
    public void giantkiller(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.GiantKiller)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.GiantKiller)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // A victim at 30 health against a player at 12 goes on. Equal health returns.
        if (victim.getHealth() <= p.getHealth()) {
            return;
        }
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.GiantKiller);
        // A tenth more per level: 10 -> 11 at level 1, 10 -> 15 at level 5.
        double Damage = e.getDamage();
        // Level 2 on 7 damage gives 7 + 14/10 = 8.4.
        e.setDamage(Damage + (Damage * level / 10));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.GiantKiller)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(245, 66, 66), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.GiantKiller);
            // Red dust spread flat one block above the victim's feet.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
