/*
 * Opens a 54-slot recycle menu for the player and first resets that player's GiveExp.give counter
 * to 0. The layout has Back at slot 0, an Exp bottle at 5 and Confirm at 8. A white pane column
 * runs down slots 4, 13, …, 49, and plain panes fill columns 5-8 of rows 1-5 plus slots 6 and 7.
 * Columns 0-3 of rows 1-5 and slots 1-3 are left empty.
 */
package com.JalvoNex.PlusEnchants.Guis.Gui;

import com.JalvoNex.PlusEnchants.Guis.GiveExp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Recycle {


    public static void recycle(Player player) {
        // Resetting to 0 on every open makes the counter match the "0 LEVEL" lore on the Exp
        // bottle.
        GiveExp.give.put(player.getUniqueId(), 0);
        Inventory Gui = Bukkit.createInventory(player, 54, ChatColor.GREEN.toString() + ChatColor.BOLD +"Recycle");

        ItemStack frame = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        ItemMeta framem = frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // Slot 4+9k for rows k = 0..5, which is column 4 of every row.
        for (int i : new int[]{4, 13, 22, 31, 40, 49}) {
            Gui.setItem(i, frame);
        }    ItemStack rightframe = new ItemStack(Material.GLASS_PANE);
        ItemMeta rightframem = rightframe.getItemMeta();
        rightframem.setDisplayName(" ");
        rightframe.setItemMeta(rightframem);
        // Columns 5-8 of rows 1-5, plus slots 6 and 7 of the top row. Slot 5 gets the Exp bottle
        // and slot 8 gets Confirm.
        for (int i : new int[]{6,7,14,15,16,17,23,24,25,26,32,33,34,35,41,42,43,44,50,51,52,53}) {
            Gui.setItem(i, rightframe);
        }

        ItemStack Close = new ItemStack(Material.BARRIER);
        ItemMeta Closemeta = Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Back");
        Close.setItemMeta(Closemeta);
        Gui.setItem(0,Close);
        ItemStack Confirm = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta Confirmmeta = Confirm.getItemMeta();
        Confirmmeta.setDisplayName(ChatColor.GREEN.toString() + ChatColor.BOLD + "Confirm");
        Confirm.setItemMeta(Confirmmeta);
        Gui.setItem(8,Confirm);
        ItemStack Exp = new ItemStack(Material.EXPERIENCE_BOTTLE);
        ItemMeta Expmeta = Exp.getItemMeta();
        Expmeta.setDisplayName(ChatColor.WHITE.toString() + ChatColor.BOLD + "Exp");
        List<String> lore = new ArrayList<>();
        // Starts at 0, in line with the counter reset at the top of recycle.
        lore.add(ChatColor.WHITE + "0 LEVEL");
        Expmeta.setLore(lore);
        Exp.setItemMeta(Expmeta);
        Gui.setItem(5,Exp);



        player.openInventory(Gui);

    }
}
