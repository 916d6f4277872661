/*
 * Moves souls between players when one player hits another with a SoulHeist-enchanted main-hand
 * item. After the player and item checks, a one-in-five roll decides whether the steal happens.
 * The amount, 0.1 per level, is added to the attacker through Souls.addValue and removed from the
 * victim through Souls.removeValue. Soul particles may then show around the attacker.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.encs.Souls;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SoulHeist implements Listener {

    @EventHandler
    public void soulheist(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player p = (Player) e.getDamager();
        Player patacked = (Player) e.getEntity();
        if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        if (p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.SoulHeist)) {
            int level = p.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.SoulHeist);
            Random random = new Random();
            // nextInt(0, 5) gives 0 to 4, and only 3 continues: a 20% chance per hit.
            int roll = random.nextInt(0, 5);
            if (roll != 3) {
                return;
            }
            // Level 3 moves 0.3 souls: the attacker gains 0.3 and the victim loses 0.3.
            Souls.addValue(p, level * 0.1);
            Souls.removeValue(patacked, level * 0.1);
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.SoulHeist)) {
                Location location = p.getLocation().clone();
                location.add(0, 1, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.SoulHeist);
                spawnLoc.getWorld().spawnParticle(Particle.SOUL, spawnLoc, particleAmount, 1, 0.2, 1);
            }
        }

    }
}
