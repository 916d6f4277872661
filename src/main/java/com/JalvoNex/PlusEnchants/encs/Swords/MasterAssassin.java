/*
 * Raises a player's hit by a third per level when the player stands within 1.5 blocks of a living
 * victim, then shows near-black dust on it. The Assassin handler uses 2 blocks and a flat quarter.
 * With both on one item, each handler raises whatever damage the event holds when it runs, so the
 * bonuses compound, and the order the handlers run in changes the result.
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
 * Sword enchantment that raises melee damage more when the attacker stands within 1.5 blocks of
 * the victim.
 */
public class MasterAssassin implements Listener {

    @EventHandler
    public void masterassassin(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.MasterAssassin)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.MasterAssassin)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // Measured between feet positions, so this counts only for nearly touching targets.
        // Exactly 1.5 still passes.
        if (p.getLocation().distance(victim.getLocation()) > 1.5) {
            return;
        }
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.MasterAssassin);
        // A third more per level: 9 -> 12 at level 1, 9 -> 21 at level 4.
        double Damage = e.getDamage();
        // Level 2 on 6 damage gives 6 + 12/3 = 10.
        e.setDamage(Damage + (Damage * level / 3));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.MasterAssassin)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(20, 20, 20), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.MasterAssassin);
            // The forced flag sends the dust to players beyond the usual view range.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
