/*
 * Lets a player who hits another player with an ExpHeist-enchanted main-hand item move part of the
 * victim's experience bar into their own. The handler skips non-player attackers or victims,
 * attackers in creative or spectator mode and items without meta, then rolls a one-in-five chance.
 * On success it takes a level-dependent fraction of the victim's getExp progress, adds it to the
 * attacker and subtracts it from the victim. It may then show green dust at the victim.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ExpHeist implements Listener {

    @EventHandler
    public void expheist(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        // A new Random is made per event, and only the nextInt(5) roll below uses it.
        Random cchance = new Random();
        Player p = (Player) e.getDamager();
        Player patacked = (Player) e.getEntity();
        if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        if (p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) {
            return;
        }


        if (p.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.ExpHeist)) {
            // nextInt(5) returns 0 to 4, so only a roll of 1 goes on: a 20% chance per hit.
            int roll = cchance.nextInt(5);
            if (roll != 1){
                return;
            }
            // getExp is the progress toward the next level, from 0 to 1, not the total experience,
            // so only that partial bar can be taken and whole levels stay put.
            float patackedpexp = patacked.getExp();
            float pexp = p.getExp();
            int level = p.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.ExpHeist);
            // The divisor falls by 2 per level, from 14 at level 1 to 4 at level 6. A victim at
            // 0.6 loses 0.06 at level 3 (0.6/10) and 0.15 at level 6. Levels outside 1 to 6 move
            // nothing but still reach the particle code.
            if (level == 1) {
                float stolenExp = patackedpexp/14;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            if (level == 2) {
                float stolenExp = patackedpexp/12;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            if (level == 3) {
                float stolenExp = patackedpexp/10;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            if (level == 4) {
                float stolenExp = patackedpexp/8;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            if (level == 5) {
                float stolenExp = patackedpexp/6;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            if (level == 6) {
                float stolenExp = patackedpexp/4;
                p.setExp(pexp+stolenExp);
                patacked.setExp(patackedpexp-stolenExp);
            }
            // Particles spread 1 block on X and Z and none vertically, and the final true forces
            // them to show to distant viewers.
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.ExpHeist)) {
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(78, 235, 38), 1);
                Location location = e.getEntity().getLocation().clone();
                location.add(0, 0, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.ExpHeist);
                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
            }

        }
    }
}
