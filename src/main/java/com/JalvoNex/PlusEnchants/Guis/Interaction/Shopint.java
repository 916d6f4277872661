/*
 * Handles clicks in the "Shop" view built by ShopGui. It reads the current page from the left
 * arrow's localized name and redraws the shop one page back or forward when a lime arrow is
 * clicked. A clicked book opens LevelGui for that book's enchantment, and the barrier returns to
 * the shop entrance. The event is cancelled at the end so no shop item can be taken.
 */
package com.JalvoNex.PlusEnchants.Guis.Interaction;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Guis.Gui.LevelGui;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopEntrance;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopGui;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.PlayerInventory;

public class Shopint implements Listener {

    @EventHandler
    public void shopint(InventoryClickEvent e){

        if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.RED.toString()+ChatColor.BOLD+"Shop")) {
            if (e.getCurrentItem() == null) {
                return;
            }
            Player player = (Player) e.getWhoClicked();
            // This is parsed on every non-empty click, so slot 0 must hold the arrow whose
            // localized name ShopGui set to the page number.
            int page = Integer.parseInt(e.getInventory().getItem(0).getItemMeta().getLocalizedName());

            // The book in slot 10 tells which rarity the shop page shows
            if (e.getRawSlot() == 0 && e.getCurrentItem().getType().equals(Material.LIME_STAINED_GLASS_PANE)) {
                // The clicked arrow carries no enchantment, so the rarity comes from the first
                // enchantment on a book: raw slot 0 plus 10 and slot 8 plus 2 both point at slot
                // 10.
                CustomEnchantments encc = (CustomEnchantments) e.getInventory().getItem(e.getRawSlot()+10).getEnchantments().keySet().iterator().next();
                if (encc.getRarity()==Rarity.SUPER_RARE)
                {ShopGui.Shop(player, Rarity.SUPER_RARE, (page-1));}
                if (encc.getRarity()==Rarity.RARE)
                {ShopGui.Shop(player, Rarity.RARE, (page-1));}
                if (encc.getRarity()==Rarity.NORMAL)
                {ShopGui.Shop(player, Rarity.NORMAL, (page-1));}
                if (encc.getRarity()==Rarity.CURSE)
                {ShopGui.Shop(player, Rarity.CURSE, (page-1));}

            } else if(e.getRawSlot()==8&&e.getCurrentItem().getType().equals(Material.LIME_STAINED_GLASS_PANE)){
                // Paging forward reuses the rarity lookup from slot 10 and asks ShopGui for the
                // page after the stored one.
                CustomEnchantments encc = (CustomEnchantments) e.getInventory().getItem(e.getRawSlot()+2).getEnchantments().keySet().iterator().next();
                if (encc.getRarity()==Rarity.SUPER_RARE)
                {ShopGui.Shop(player, Rarity.SUPER_RARE, (page+1));}
                if (encc.getRarity()==Rarity.RARE)
                {ShopGui.Shop(player, Rarity.RARE, (page+1));}
                if (encc.getRarity()==Rarity.NORMAL)
                {ShopGui.Shop(player, Rarity.NORMAL, (page+1));}
                if (encc.getRarity()==Rarity.CURSE)
                {ShopGui.Shop(player, Rarity.CURSE, (page+1));}

            }if (e.getCurrentItem().getType().equals(Material.ENCHANTED_BOOK)) {

                    // Books in the player's own inventory are cancelled and ignored, so only books
                    // shown by the shop open the level picker.
                    if (e.getClickedInventory() instanceof PlayerInventory) {
                        e.setCancelled(true);
                        return;
                    }

                player.closeInventory();
                // The book's single custom enchantment is handed to LevelGui, whose level view
                // Levelint then handles.
                LevelGui.Shop(player,(CustomEnchantments) e.getCurrentItem().getEnchantments().keySet().iterator().next(),false);
            }
            if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
                player.closeInventory();
                ShopEntrance.ShopEnt(player);
            }
            // Reached on every non-empty click except a book in the player's inventory, so arrows
            // and books that open another view are cancelled as well.
            e.setCancelled(true);
        }

    }
}
