package com.JalvoNex.PlusEnchants.encs.Helmets;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Clears slowness from a player hit by a projectile when their armor carries AntiFrozen. It runs
 * after the damage handlers, among them IceBow's, which adds the slowness in the same event.
 */
public class antifrozen implements Listener{
    @EventHandler(priority = EventPriority.HIGHEST)
    public void AntiIcebowenc(EntityDamageByEntityEvent e){
        Player victim;
        // Only projectile hits count. This cheap check runs before the config lookup.
        if (!(e.getDamager() instanceof Projectile)){
            return;
        }
        if (!Enchantments.encAllow(CustomEnchantments.AntiFrozen)){
            return;
        }
        if (!(e.getEntity() instanceof Player)){
            return;
        }
        if (((Projectile) e.getDamager()).getShooter() instanceof Player){
            victim = (Player) e.getEntity();
            // Each worn piece is examined, so a plain piece does not hide the enchant on another.
            if (victim.getInventory().getHelmet() != null){
                if (victim.getEquipment().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.AntiFrozen)){
                    // This removes every slowness effect, whatever its source or remaining length,
                    // not only one from Icebow.
                    if (victim.hasPotionEffect(PotionEffectType.SLOW)){
                        victim.removePotionEffect(PotionEffectType.SLOW);
                    }
                }
            }
            if (victim.getInventory().getChestplate() != null){
                if (victim.getEquipment().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.AntiFrozen)){
                    if (victim.hasPotionEffect(PotionEffectType.SLOW)){
                        victim.removePotionEffect(PotionEffectType.SLOW);
                    }
                }
            }
            if (victim.getInventory().getLeggings() != null){
                if (victim.getEquipment().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.AntiFrozen)){
                    if (victim.hasPotionEffect(PotionEffectType.SLOW)){
                        victim.removePotionEffect(PotionEffectType.SLOW);
                    }
                }
            }
            if (victim.getInventory().getBoots() != null){
                if (victim.getEquipment().getBoots().getItemMeta().hasEnchant(CustomEnchantments.AntiFrozen)){
                    if (victim.hasPotionEffect(PotionEffectType.SLOW)){
                        victim.removePotionEffect(PotionEffectType.SLOW);
                    }
                }
            }else{
                return;
            }
        }
    }
}
