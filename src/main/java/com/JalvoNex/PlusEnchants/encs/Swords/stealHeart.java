/*
 * Heals a player who hits another player, when the attacker's main-hand item has the stealHeart
 * enchantment, by a share of the hit's damage. Level 1 heals a fifth, level 2 a quarter and level
 * 3 a third. If the heal would push health above the maximum, the handler returns without healing
 * and without particles. Otherwise heart particles appear around the attacker.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class stealHeart implements Listener {

    @EventHandler
    public void stealheart(EntityDamageByEntityEvent e){

        // Both guards require a player on each side of the hit.
        if(!(e.getDamager() instanceof Player)){
            return;
        }
        if(!(e.getEntity() instanceof Player)){
            return;
        }
        if(e.getDamager() instanceof Player && e.getEntity() instanceof Player){
            Player attacker = (Player)e.getDamager();
            Player victim = (Player)e.getEntity();
             // Checked before the meta is used below; creative and spectator attackers are
             // excluded next.
             if(attacker.getInventory().getItemInMainHand().getItemMeta() == null){
                return;
            }

            if(attacker.getGameMode() == GameMode.CREATIVE || attacker.getGameMode() == GameMode.SPECTATOR ){
                return;
            }

            if(!attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.stealHeart)){
                return;
            }
            // All three shares are computed up front, but only the one matching the enchantment
            // level is used.
            double damage = e.getDamage();
            double levl1 = damage / 5;
            double levl2 = damage / 4;
            double levl3 = damage / 3;


            // A heal that would overflow is dropped entirely rather than capped. With a maximum of
            // 20 and a level 1 hit of 12, the share is 2.4. At 18 health the result would be 20.4,
            // so nothing happens. At 17 health the attacker goes to 19.4.
            if(attacker.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.stealHeart) == 1){
                if (attacker.getHealth() + levl1 > attacker.getMaxHealth()) {
                    return;}
                attacker.setHealth(attacker.getHealth() + levl1);
            }
            if (attacker.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.stealHeart) == 2){
                if (attacker.getHealth() + levl2 > attacker.getMaxHealth()) {
                    return;  }
                attacker.setHealth(attacker.getHealth() + levl2);
            }
            if (attacker.getEquipment().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.stealHeart) == 3) {
                if (attacker.getHealth() + levl3 > attacker.getMaxHealth()) {
                    return;  }
                attacker.setHealth(attacker.getHealth() + levl3);
            }


            // Hearts appear one block above the attacker's feet, spread 1.2 horizontally and 0.2
            // vertically. They also appear for levels outside 1 to 3, which heal nothing.
            if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.stealHeart)){
                Location location = attacker.getLocation().clone();
                location.add(0, 1, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.stealHeart);

                spawnLoc.getWorld().spawnParticle(
                        Particle.HEART,
                        spawnLoc,
                        particleAmount,
                        1.2,
                        0.2,
                        1.2
                );
            }
        }
    }
}
