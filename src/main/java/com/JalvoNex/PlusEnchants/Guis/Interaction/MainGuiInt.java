/*
 * Handles clicks in the inventory titled with a bold red "Menu". Any click on an item there is
 * cancelled, so nothing can be taken out. The slot number and the item type in that slot then
 * decide which feature is opened, or whether the menu closes.
 */
package com.JalvoNex.PlusEnchants.Guis.Interaction;

import com.JalvoNex.PlusEnchants.Guis.Gui.Recycle;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopEntrance;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MainGuiInt implements Listener {

    @EventHandler
    public void maingui(InventoryClickEvent e){

        // The title is run through the & colour-code translation first, so a title written as
        // "&c&lMenu" matches as well as one already using section signs.
        if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.RED.toString()+ChatColor.BOLD+"Menu")) {
            // A click with no current item, such as one outside the window, returns before the
            // cancel.
            if (e.getCurrentItem() == null) {
                return;
            }
            // Cancelling before the slot checks covers every slot, including the filler items that
            // open nothing.
            e.setCancelled(true);
            Player player = (Player) e.getWhoClicked();

            // A disabled feature has a frame in its slot, so the item type is checked too
            if (e.getRawSlot() == 10 && e.getCurrentItem().getType().equals(Material.ENCHANTED_BOOK)) {
                ShopEntrance.ShopEnt(player);
            }
            if (e.getRawSlot() == 12 && e.getCurrentItem().getType().equals(Material.ANVIL)) {
                Recycle.recycle(player);
            }
            if (e.getRawSlot() == 14 && e.getCurrentItem().getType().equals(Material.FIREWORK_ROCKET)) {
                ShopEntrance.randomShopEnt(player);
            }
            // The barrier in slot 18 closes the menu instead of opening another one.
            if (e.getRawSlot() == 18 && e.getCurrentItem().getType().equals(Material.BARRIER)) {
                player.closeInventory();
            }
        }
    }
}
