/*
 * Turns a broken plain stone block into a random item drop when the player's main-hand item
 * carries Transfuse and the break would drop items. A roll picks the item, and the rarest picks
 * need a second coin flip. When the pick stands, the normal drop is switched off and the chosen
 * item is dropped at the block instead.
 */
package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class Tranfuse implements Listener{
    @EventHandler
    public void tranfuse(BlockBreakEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Transfuse)){
            return;
        }
        if (!e.isDropItems()){
            return;
        }
        if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        Player player = e.getPlayer();
        if (!e.getBlock().getType().equals(Material.STONE)){
            return;
        }
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Transfuse)){
            return;
        }
        Random random = new Random();
        // nextInt(9) gives 0 to 8. Rolls 0 and 5 keep infested stone, rolls 1 to 4 and 6 give coal
        // ore, iron, lapis, redstone or gold, and rolls 7 and 8 go to emerald and diamond.
        int dropRoll = random.nextInt(9);
        e.getBlock().getDrops().clear();
        ItemStack blockdrp = new ItemStack(Material.INFESTED_STONE);
        if (dropRoll == 1){
            blockdrp = new ItemStack(Material.COAL_ORE);
        }
        if (dropRoll == 2){
            blockdrp = new ItemStack(Material.IRON_INGOT);
        }
        if (dropRoll == 3){
            blockdrp = new ItemStack(Material.LAPIS_LAZULI);
        }
        if (dropRoll == 4){
            blockdrp = new ItemStack(Material.REDSTONE);
        }
        if (dropRoll == 6){
            blockdrp = new ItemStack(Material.GOLD_INGOT);
        }
        if (dropRoll == 8){
            // Diamond needs a second 1 in 2 flip, so it comes out in 1 of 18 breaks. A failed flip
            // returns before the drop is switched off, so the stone drops normally.
            int chance = random.nextInt(2);
            if (chance != 1){
                return;
            }
            blockdrp = new ItemStack(Material.DIAMOND);
        }
        if (dropRoll == 7){
            // Emerald works the same way and also comes out in 1 of 18 breaks.
            int chance = random.nextInt(2);
            if (chance != 1){
                return;
            }
            blockdrp = new ItemStack(Material.EMERALD);
        }
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Transfuse)){
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(176,131,222),1);
            Location location = player.getLocation().clone();
            location.add(0,1,0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Transfuse);
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 1 , 1, 0 ,extra, true);
        }
        // Switching off the normal drop means the block yields only the chosen item.
        e.setDropItems(false);
        player.getWorld().dropItem(e.getBlock().getLocation(), blockdrp);

    }
}
