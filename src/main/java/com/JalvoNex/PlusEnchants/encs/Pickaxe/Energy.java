/*
 * Gives Haste to a player who breaks a block that drops items while holding an Energy-enchanted
 * tool, with the length and strength set by the enchant level. Yellow dust at the block marks the
 * trigger when particles are allowed.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Energy implements Listener{
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Energy)){
            return;
        }
        if (!e.isDropItems()){
            return;
        }
        Player player= e.getPlayer();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Energy)){
            return;
        }
        int level = player.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Energy);
        // Length is one second per level, e.g. level 3 gives 60 ticks.
        int duration = 20 * level;
        // Amplifier starts at level minus one and is then folded down. Levels 1 to 4 give 0 to 3.
        // Level 5 gives 4, minus 2, so 2. Level 6 gives 5, minus 3, so 2. Level 7 gives 6, minus
        // 3, so 3.
        int amplifier = 1+(level-2);
        if (amplifier >= 5){
            amplifier -= 3;
        }
        if (amplifier>3){
            amplifier -= 2;
        }
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Energy)){
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(240,240,26),1);
            Location location = e.getBlock().getLocation().clone();
            location.add(0, 0,0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Energy);
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 1 , 1,0,extra,true);
        }
        // The three true flags make the effect ambient, with particles and an icon shown.
        player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,duration,amplifier,true,true,true));
    }
}
