package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Curse: a block broken with a Breaklessness tool stays in place. It runs first and turns the
 * drops off, so the other break handlers give nothing either.
 */
public class Breaklessness implements Listener{
    @EventHandler(priority = EventPriority.LOWEST)
    public void breaklessness(BlockBreakEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Breaklessness)){
            return;
        }
        Player player = e.getPlayer();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Breaklessness)){
            return;
        }
        e.setCancelled(true);
        e.setDropItems(false);
    }
}
