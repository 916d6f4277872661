/*
 * Slows a living target hit by an arrow whose player shooter holds an IceBow-enchanted item in the
 * main hand when the arrow lands. The level of that held item picks how long and how strong the
 * slowness is. The handler runs at normal priority, so AntiFrozen's highest-priority handler on
 * the same damage event sees the slowness added here.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class iceshot implements Listener{
    @EventHandler
    public void iceshotenc(EntityDamageByEntityEvent event){
        if (!Enchantments.encAllow(CustomEnchantments.Icebow)){
            return;
        }
        if (!(event.getDamager() instanceof Arrow)){
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity)){
            return;
        }
        if(((Arrow) event.getDamager()).getShooter() == null){
            return;
        }
        if (!(((Arrow) event.getDamager()).getShooter() instanceof Player)){
            return;
        }
        LivingEntity victim = (LivingEntity) event.getEntity();
        // The cast to LivingEntity holds because the check above has already proved the shooter is
        // a Player.
        LivingEntity attacker = (LivingEntity) ((Arrow)event.getDamager()).getShooter();
        // An empty hand yields no meta, so this return keeps the hasEnchant calls below from
        // failing.
        if (attacker.getEquipment().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (!attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Icebow)){
            return;
        }
        if (attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Icebow)){
            // Durations are in ticks, at 20 per second. Level 1 gives 200 ticks (10 s) at
            // amplifier 20, level 2 gives 400 at 20, and level 3 gives 600 at 30. Any other level
            // adds nothing.
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Icebow) == 1){
                victim.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200,20));
            }
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Icebow) == 2){
                victim.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,400,20));
            }
            if (attacker.getEquipment().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Icebow) == 3){
                victim.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,600,30));
            }
        }
    }
}
