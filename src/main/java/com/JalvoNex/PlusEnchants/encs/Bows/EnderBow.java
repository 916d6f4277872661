/*
 * Turns a player's projectile into a teleport. When any projectile shot by a player holding an
 * EnderBow item lands on a block, the player moves onto that block, takes 4 damage, and gets
 * purple dust and an enderman sound. Entity hits and riptiding players are ignored.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class EnderBow implements Listener {
    @EventHandler
    public void enderbow(ProjectileHitEvent e) {

        if (!Enchantments.encAllow(com.JalvoNex.PlusEnchants.CustomEnchantments.EnderBow)) return;

        if (!(e.getEntity().getShooter() instanceof Player)) return;

        Player player = (Player) e.getEntity().getShooter();

        if (player.isRiptiding()) return;

        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;

        if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.EnderBow)) {

            Block block = e.getHitBlock();

            if (block == null) return;

            Location location = block.getLocation();

            // Block locations sit at the block's lower corner with yaw and pitch 0, so one up
            // places the player on top of the hit block, facing a fixed direction.
            location.setY(location.getY() + 1);

            player.teleport(location);

            // Four health points, two hearts, applied after the move.
            player.damage(4);

            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.EnderBow)) {

                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(64, 4, 125), 1.0f);

                Location loc = player.getLocation().clone();

                loc.add(0, 1, 0);

                Location spawnLoc = loc.clone();

                int amount = Enchantments.getParticleAmount(CustomEnchantments.EnderBow);

                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1, 1, 1, 0, extra, true);

            }

            // Played only to this player, at the target location.
            player.playSound(location, Sound.ENTITY_ENDERMAN_TELEPORT, 3.0f, 1.0f);

        }

    }

}
