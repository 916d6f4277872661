/*
 * On a block break that drops items with a SoulMiner-enchanted main-hand item, one break in five
 * passes a level-scaled amount to Souls.addValue for the player. Soul particles mark the blocks
 * that paid out when particles are allowed.
 */
package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.encs.Souls;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SoulMiner implements Listener{
    @EventHandler
    public void SoulMIner(BlockBreakEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.SoulMiner)){
            return;
        }
        if (!e.isDropItems()){
            return;
        }
        Player player= e.getPlayer();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.SoulMiner)){
            return;
        }
        int level = player.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.SoulMiner);
        Random random = new Random();
        // nextInt(0,5) yields 0 to 4, so matching 3 gives a 1 in 5 chance; the other four values
        // end the handler.
        int roll = random.nextInt(0,5);
        if (roll != 3){
            return;
        }
        // Each level adds 0.02, e.g. level 3 passes 0.06.
        Souls.addValue(player,level*0.02);
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.SoulMiner)){
            Location location = e.getBlock().getLocation().clone();
            location.add(0, 0,0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.SoulMiner);
            spawnLoc.getWorld().spawnParticle(Particle.SOUL, spawnLoc, particleAmount, 1, 1 , 1);
        }
    }
}
