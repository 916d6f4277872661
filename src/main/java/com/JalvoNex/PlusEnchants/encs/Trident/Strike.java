/*
 * Calls lightning onto any entity hit by a player's thrown trident carrying the Strike
 * enchantment. The handler listens to projectile hits and drops block hits and non-trident
 * projectiles. It skips riptiding shooters, then strikes the hit entity's location whatever the
 * enchantment level.
 */
package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class Strike implements Listener {

    //lightning strikes the entity the trident hits
    //Types - Player shoot Trident

    @EventHandler
    public void strikeenc(ProjectileHitEvent e){
        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }

        // A hit on a block leaves the hit entity null, so block hits end here.
        if (e.getHitEntity() == null) {
            return;
        }

        // The earlier checks let any projectile from a player through; only tridents go on from
        // here.
        if(e.getEntity().getType() == EntityType.TRIDENT){
            Player player = (Player) e.getEntity().getShooter();

            if (player.isRiptiding()){
                return;
            }

            ThrowableProjectile projectile = (ThrowableProjectile) e.getEntity();
            if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.Strike)) {
                Location location = e.getHitEntity().getLocation();

                // This is a real lightning strike, not only a visual effect, placed at the
                // entity's feet.
                location.getWorld().strikeLightning(location);

                if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Strike)) {
                    Particle.DustOptions extra = new Particle.DustOptions(
                            Color.fromRGB(4, 202, 201), 1);
                    Location location1 = e.getHitEntity().getLocation().clone();
                    location1.add(0, 1, 0);
                    Location spawnLoc = location1.clone();
                    int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Strike);
                    // Normal explosion puffs appear one block above the entity, spread one block
                    // in x and z and not at all in y.
                    spawnLoc.getWorld().spawnParticle(
                            Particle.EXPLOSION_NORMAL,
                            spawnLoc,
                            particleAmount,
                            1,
                            0,
                            1);

                }
            }
        }
    }

}
