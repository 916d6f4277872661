package com.JalvoNex.PlusEnchants.encs;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Puts the drops of a block broken with a Telepathy tool into the breaker's inventory.
 */
public class telepathy implements Listener {

    @EventHandler
    public void telepathyenc(BlockBreakEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Telepathy)) return;

        if (e.getPlayer().getGameMode() == GameMode.CREATIVE || e.getPlayer().getGameMode() == GameMode.SPECTATOR) return;

        // Drops on, not cancelled, and Telepathy on the main-hand tool.
        if (!Enchantutil.onBlockBreak(e, CustomEnchantments.Telepathy)) return;

        Player player = e.getPlayer();
        ItemStack tool = player.getInventory().getItemInMainHand();

        // Autosmelt and Detonate fill the inventory themselves when Telepathy is present, and a
        // Breaklessness tool breaks nothing.
        if ((tool.getItemMeta().hasEnchant(CustomEnchantments.Autosmelt) && Enchantments.encAllow(CustomEnchantments.Autosmelt))
                || (tool.getItemMeta().hasEnchant(CustomEnchantments.Detonate) && Enchantments.encAllow(CustomEnchantments.Detonate))
                || (tool.getItemMeta().hasEnchant(CustomEnchantments.Breaklessness) && Enchantments.encAllow(CustomEnchantments.Breaklessness))) {
            return;
        }

        // What does not fit in the inventory lands where the block was.
        e.setDropItems(false);
        for (ItemStack drop : e.getBlock().getDrops(tool)) {
            player.getInventory().addItem(drop).values().forEach(left -> player.getWorld().dropItem(e.getBlock().getLocation(), left));
        }
    }
}
