package com.JalvoNex.PlusEnchants.encs.Trident;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

/**
 * Listener that moves the shooter onto the block an enchanted trident lands on.
 */
public class EnderTrident implements Listener {
    // player teleports to trident
    //types - player shoot trident

    @EventHandler
    public void endertridentenc(ProjectileHitEvent e){
        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }
        // ProjectileHitEvent fires for every projectile, so this type check must come before the
        // ThrowableProjectile cast.
        if(e.getEntity().getType() == EntityType.TRIDENT){
        Player player = (Player) e.getEntity().getShooter();

        if (player.isRiptiding()){
            return;
        }

            ThrowableProjectile projectile = (ThrowableProjectile) e.getEntity();
            if (projectile.getItem().getItemMeta().hasEnchant(CustomEnchantments.EnderTrident)) {

                Block block = e.getHitBlock();
                // no block when the trident hits an entity
                if (block == null) {
                    return;
                }

                    Location location = block.getRelative(e.getHitBlockFace()).getLocation();
                    // A block's location is its lower corner, so the block beside the hit face
                    // stands the player on top of the hit block or next to it. Under a ceiling the
                    // player stands one lower, so the head is not in the hit block.
                    if (e.getHitBlockFace() == BlockFace.DOWN) {
                        location.setY(location.getY() - 1);
                    }

                player.teleport(location);
                // Each teleport costs the player 4 health, which is two hearts.
                player.damage(4);
                player.playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 1 , 1);

                if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.EnderTrident)) {
                    Particle.DustOptions extra = new Particle.DustOptions(
                            Color.fromRGB(64, 4, 125), 1);
                    Location location1 = player.getLocation().clone();
                    location1.add(0, 1, 0);
                    Location spawnLoc = location1.clone();
                    int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.EnderTrident);
                    // The dust spreads 1 block on X and Z but only 0.1 on Y around a point one
                    // block above the player's feet, with speed 0.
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

}
