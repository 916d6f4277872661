/*
 * Multiplies a player's thrown-trident damage on a living entity when the trident carries the
 * StabWound enchantment and hits near or above the victim's eyes. The handler runs the shared
 * trident filters, compares heights and scales the damage by level. When particles are enabled, it
 * also spawns blue dust above the victim.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class StabWound implements Listener {

   //increased damage dealt if the trident hits at or above the mob's eye height
   //Levels - 4
   //Types - Player shoot trident



   @EventHandler
   public void stabwoundenc(EntityDamageByEntityEvent e){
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

      Player player = (Player) ((Trident) e.getDamager()).getShooter();
      LivingEntity victim = (LivingEntity) e.getEntity();

      if (player.isRiptiding()){
         return;
      }
      if (e.isCancelled()){
         return;
      }


      // The trident's Y must be at least the victim's feet plus eye height minus 0.22: a player at
      // Y 64 with eye height 1.62 needs the trident at Y 65.4 or higher.
      if (e.getDamager().getLocation().getY() < victim.getLocation().getY()+victim.getEyeHeight()-0.22){
         return;
      }

      ThrowableProjectile projectile = (ThrowableProjectile) e.getDamager();
      if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.StabWound)) {

         double damage = e.getDamage();

         int level = projectile.getItem().getItemMeta().getEnchantLevel(CustomEnchantments.StabWound);

         // Multipliers are 1.5, 2, 2.5 and 3 for levels 1 to 4, so 10 damage becomes 15, 20, 25 or
         // 30. Other levels keep the damage but still reach the particles.
         if (level == 1) {
            e.setDamage(damage + (damage/2));
         }
         if (level == 2) {
            e.setDamage(damage * 2);
         }
         if (level == 3) {
            e.setDamage(damage * 2 + (damage/2));
         }
         if (level == 4) {
            e.setDamage(damage * 3);
         }

         // Dust appears two blocks above the victim's feet, spread one block in x and z. The final
         // true forces the particles to be sent to players within a larger range than usual.
         if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.StabWound)) {
            Particle.DustOptions extra = new Particle.DustOptions(
                    Color.fromRGB(15, 37, 163), 1.2F);
            Location location = victim.getLocation().clone();
            location.add(0, 2, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.StabWound);
            spawnLoc.getWorld().spawnParticle(
                    Particle.REDSTONE,
                    spawnLoc,
                    particleAmount,
                    1,
                    0.1,
                    1,
                    0,
                    extra, true);
         }

      }

   }




}
