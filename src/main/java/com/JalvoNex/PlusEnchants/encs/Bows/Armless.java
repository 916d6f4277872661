/*
 * Cancels a bow shot by any player wearing at least one armor piece that carries Armless, checking
 * the helmet, chestplate, leggings and boots in turn.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Curse: a player wearing a piece with Armless cannot shoot.
 */
public class Armless implements Listener {
    @EventHandler
    public void armless(EntityShootBowEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Armless)) return;

        if (!(e.getEntity() instanceof Player)) return;

        Player player = (Player) e.getEntity();
        // Null slots are skipped. The first cursed piece found cancels the shot and ends the
        // handler, so the remaining slots are not read.
        for (ItemStack piece : new ItemStack[]{player.getInventory().getHelmet(), player.getInventory().getChestplate(), player.getInventory().getLeggings(), player.getInventory().getBoots()}) {
            if (piece != null && piece.getItemMeta().hasEnchant(CustomEnchantments.Armless)) {
                e.setCancelled(true);
                return;
            }
        }
    }
}
