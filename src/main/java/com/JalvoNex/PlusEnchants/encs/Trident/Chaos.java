/*
 * Puts Weakness and Wither on a living entity struck by a player's thrown trident carrying the
 * Chaos enchantment. One damage handler filters by damager, shooter, victim type, riptide and
 * cancellation. It then reads the enchantment level from the trident's item and applies a fixed
 * pair of effects for that level.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Chaos implements Listener {

    //Gives the hit entity weakness and wither for a few seconds
    //Levels - 3
    //Types - player shoots trident

    @EventHandler
    public void Chaosenc(EntityDamageByEntityEvent e){
        if (!(e.getDamager() instanceof Trident)) {
            return;
        }
        if (!(((Trident) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }
        if (((Trident) e.getDamager()).getShooter() == null) {
            return;
        }
        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }

        LivingEntity victim = (LivingEntity) e.getEntity();
        Player player = (Player) ((Trident) e.getDamager()).getShooter();

        if (player.isRiptiding()){
            return;
        }
        // A cancelled hit applies no effects at all.
        if (e.isCancelled()){
            return;
        }


        ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();
        if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Chaos)) {


            int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.Chaos);

            // Durations are in ticks: 150, 200 and 250 for levels 1 to 3, which at 20 ticks per
            // second is 7.5, 10 and 12.5 seconds. The last argument is the amplifier, one below
            // the shown effect level, so level 3 gives Weakness III and Wither II. Any other level
            // adds nothing.
            if (level == 1) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, (2*60)+30 ,0));
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WITHER , (2*60)+30 ,0));
            }
            if (level == 2) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, (2*60)+80 ,1));
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WITHER , (2*60)+80 ,0));
            }
            if (level == 3) {
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, (2*60)+130 ,2));
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WITHER , (2*60)+130 ,1));
            }
        }

    }



}
