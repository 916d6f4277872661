/*
 * Cuts the damage a player takes from a living attacker by a share set by the Aqua level on the
 * worn boots, then shows a blue dust burst around the body. The checks go in order: the
 * enchantment switch, the attacker and victim types, then the boots. The damager must itself be
 * living, and for an arrow hit the damager is the arrow entity, so arrows are not reduced.
 */
package com.JalvoNex.PlusEnchants.encs.Boots;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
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
 * Lowers the damage a Player takes from a living attacker while wearing Aqua boots.
 */
public class aqua implements Listener {

    @EventHandler
    public void aquaenc(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Aqua)) {
            return;
        }
        if (!(e.getDamager() instanceof LivingEntity)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getEntity();
        // Empty boots return here, before the meta is read below.
        if (player.getInventory().getBoots() == null) {
            return;
        }
        if (!player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Aqua)) {
            return;
        }
        // The level is read once, and the five separate ifs below each compare it, so at most one
        // of them changes the damage.
        int level = player.getInventory().getBoots().getItemMeta().getEnchantLevel(CustomEnchantments.Aqua);
        double damage = e.getDamage();

        // Level 1 to 5 takes off 1/8, 1/7, 1/6, 1/5 or 1/4 of the hit, so 12 damage becomes 10.5
        // up to 9. Other levels leave damage unchanged.
        if (level == 1) {
            e.setDamage(damage - damage / 8);
        }
        if (level == 2) {
            e.setDamage(damage - damage / 7);
        }
        if (level == 3) {
            e.setDamage(damage - damage / 6);
        }
        if (level == 4) {
            e.setDamage(damage - damage / 5);
        }
        if (level == 5) {
            e.setDamage(damage - damage / 4);
        }

        // Particles show for any level, even one outside 1 to 5 that left the damage as it was.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Aqua)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(52, 152, 219), 1);
            Location location = player.getLocation().clone();
            // Raised one block so the burst centres on the body, not the feet.
            location.add(0, 1, 0);
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Aqua);
            // The last argument forces the particles to reach players farther away than the usual
            // view range.
            location.getWorld().spawnParticle(Particle.REDSTONE, location, particle, 1, 1, 1, 0, extra, true);
        }
    }
}
