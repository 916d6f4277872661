/*
 * Handles clicks in two menus, titled with a bold red "Rare" and "RandomRare", and cancels any
 * click on an item in them. In both menus, slots 10, 12, 14 and 16 stand for the curse, normal,
 * rare and super rare tiers, and slot 18 goes back to the main menu. "Rare" opens the ShopGui page
 * 1 for the chosen tier. "RandomRare" picks one enchantment of that tier at random and opens
 * LevelGui for it with the flag set to true.
 */
package com.JalvoNex.PlusEnchants.Guis.Interaction;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Guis.Gui.LevelGui;
import com.JalvoNex.PlusEnchants.Guis.Gui.MainGuis;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopGui;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ShopEntranceint implements Listener {

    // The rarity maps are keyed 0 to size - 1, so any key below size is a real entry
    private CustomEnchantments random(Map<Integer, CustomEnchantments> encs){
        // nextInt(size) returns 0 to size - 1, so with 4 entries the key is 0, 1, 2 or 3. An empty
        // map makes nextInt throw IllegalArgumentException. A new Random is created on every call.
        return encs.get(new Random().nextInt(encs.size()));
    }

    @EventHandler
    public void shopentint(InventoryClickEvent e){

        // The title is translated from & codes before the comparison, in the same way as the main
        // menu check.
        if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.RED.toString()+ChatColor.BOLD+"Rare")) {
            if (e.getCurrentItem() == null) {
                return;
            }
            // The click is cancelled before the switch, so a slot with no case still keeps its
            // item in place.
            e.setCancelled(true);
            Player player = (Player) e.getWhoClicked();

            switch(e.getRawSlot()){
                case 10:
                    ShopGui.Shop(player, Rarity.CURSE, 1);
                    break;
                case 12:
                    ShopGui.Shop(player, Rarity.NORMAL, 1);
                    break;
                case 14:
                    ShopGui.Shop(player, Rarity.RARE, 1);
                    break;
                case 16:
                    ShopGui.Shop(player, Rarity.SUPER_RARE, 1);
                    break;
                case 18:
                    MainGuis.MainGui(player);
                    break;
            }

        }if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.RED.toString()+ChatColor.BOLD+"RandomRare")) {
            // A click with no item in either menu returns without cancelling.
            if (e.getCurrentItem() == null) {
                return;
            }
            e.setCancelled(true);
            Player player = (Player) e.getWhoClicked();

            switch(e.getRawSlot()){
                case 10:
                    // A new Enchantmentrare is built on each click, and its Curse map is the pool
                    // for the random pick.
                    LevelGui.Shop(player, random(new Enchantmentrare().Curse), true);
                    break;
                case 12:
                    LevelGui.Shop(player, random(new Enchantmentrare().Normal), true);
                    break;
                case 14:
                    LevelGui.Shop(player, random(new Enchantmentrare().Rare), true);
                    break;
                case 16:
                    LevelGui.Shop(player, random(new Enchantmentrare().SuperRare), true);
                    break;
                case 18:
                    MainGuis.MainGui(player);
                    break;
            }
        }
    }
}
