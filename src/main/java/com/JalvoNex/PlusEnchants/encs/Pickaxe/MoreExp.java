/*
 * Raises the experience dropped by a broken block when the player's main-hand item carries
 * MoreExp, by a share that grows with the level. Blocks that drop no items or no experience are
 * left alone. Green dust marks a boost when particles are allowed.
 */
package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MoreExp implements Listener{
    @EventHandler
    public void Moreexp(BlockBreakEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.MoreExp)){
            return;
        }
        if (!e.isDropItems()){
            return;
        }
        Player player= e.getPlayer();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.MoreExp)){
            return;
        }
        int level = player.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.MoreExp);
        // Returning on zero also skips the particles, since there is nothing to boost.
        if (e.getExpToDrop() == 0) {
            return;
        }
        int expDrop = e.getExpToDrop();
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.MoreExp)){
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(106,224,76),1);
            Location location = e.getBlock().getLocation().clone();
            location.add(0, 0,0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.MoreExp);
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 1 , 1,0,extra,true);
        }

        // Each level adds a share by integer division, which rounds down. For 7 experience, level
        // 1 gives 7 + 1 = 8, level 2 gives 8, level 3 gives 9, level 4 gives 10, level 5 gives 14,
        // level 6 gives 17 and level 7 gives 21. Levels outside 1 to 7 keep the original amount.
        if (level == 1){
            e.setExpToDrop(expDrop+(expDrop/5));
        }
        if (level == 2){
            e.setExpToDrop(expDrop+(expDrop/4));
        }
        if (level ==3){
            e.setExpToDrop(expDrop+(expDrop/3));
        }
        if (level ==4){
            e.setExpToDrop(expDrop+(expDrop/2));
        }
        if (level ==5){
            e.setExpToDrop(expDrop*2);
        }
        if (level ==6) {
            e.setExpToDrop(expDrop * 2 + (expDrop / 2));
        }
        if (level ==7){
            e.setExpToDrop(expDrop*3);
        }
    }
}
