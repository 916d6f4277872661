/*
 * Strikes lightning on a living entity hit by a projectile whose player shooter holds a
 * Thor-enchanted item in the main hand at impact. When both the global particle switch and the
 * Thor particle switch are on, a burst of explosion particles is shown at the victim's body first.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class thor implements Listener{
    @EventHandler
    public void Thorenc(ProjectileHitEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Thor)){
            return;
        }
        if (!(e.getEntity().getShooter() instanceof Player)){
            return;
        }
        if (!(e.getHitEntity() instanceof LivingEntity)){
            return;
        }
        LivingEntity victim = (LivingEntity) e.getHitEntity();
        Player attacker = (Player) e.getEntity().getShooter();
        if (attacker.getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Thor)){
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Thor)){
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(4,202,201),1);
                Location location = victim.getLocation().clone();
                // Raising the point one block moves the burst from the feet to the middle of the
                // body.
                location.add(0,1,0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Thor);
                // The three 1 values spread the configured count of particles over about one block
                // on each axis around that point.
                spawnLoc.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, spawnLoc, particleAmount, 1, 1 , 1);
            }
            Location victimLocation = e.getHitEntity().getLocation();
            // Two calls strike two bolts at the same spot, one right after the other.
            victim.getWorld().strikeLightning(victimLocation);
            victim.getWorld().strikeLightning(victimLocation);
        }
    }

}
