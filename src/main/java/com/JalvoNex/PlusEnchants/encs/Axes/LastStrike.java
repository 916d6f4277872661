/*
 * On each hit by a player, if the main-hand item carries LastStrike and the victim's health is at
 * most level + 1, it sets the victim's health to zero. It then shows a dark red dust burst when
 * particles are enabled. The enchantment check on the item happens through Enchantutil before any
 * level is read.
 */
package com.JalvoNex.PlusEnchants.encs.Axes;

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
 * Axe enchantment that kills a victim whose health is at or below level + 1.
 */
public class LastStrike implements Listener {

    @EventHandler
    public void laststrike(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.LastStrike)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.LastStrike)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // The level sets the threshold: level 3 kills a victim at 4 health or less, and one at 4.5
        // survives the effect.
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.LastStrike);
        // Threshold is 2 health (one heart) at level 1 and 7 at level 6.
        if (victim.getHealth() > level + 1) {
            return;
        }
        // The kill comes from setting health directly, whatever the event's damage amount is. The
        // event itself is not cancelled.
        victim.setHealth(0);
        // The particles need both the global switch and the LastStrike switch, and they appear at
        // the victim rather than the attacker.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.LastStrike)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(120, 0, 0), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.LastStrike);
            // Offsets 1, 0, 1 spread the dust sideways, the speed is 0, and force true sends it to
            // players in an extended range.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
