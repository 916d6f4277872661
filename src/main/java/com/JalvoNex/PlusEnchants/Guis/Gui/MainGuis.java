/*
 * Builds and opens the 27-slot main menu. Slots 10, 12 and 14 hold the Shop, Recycle and Lotto
 * buttons. Each button appears only when its ShopGetter flag is true; otherwise a border pane
 * fills the slot. Slot 18 holds Close.
 */
package com.JalvoNex.PlusEnchants.Guis.Gui;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.PlusEnchants;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGuis {
    private static PlusEnchants plusEnchants;

    /**
     * Stores the instance in a static field, so every construction overwrites the single value
     * shared by the class.
     */
    public MainGuis(PlusEnchants plusEnchants) {
        MainGuis.plusEnchants = plusEnchants;
    }

    public static void MainGui(Player player) {
        Inventory Gui = Bukkit.createInventory(player, 27, ChatColor.RED.toString() + ChatColor.BOLD + "Menu");

        ItemStack Close = new ItemStack(Material.BARRIER);
        ItemMeta Closemeta = Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED + "Close");
        Close.setItemMeta(Closemeta);
        Gui.setItem(18, Close);
        ItemStack frame = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta framem = frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // Borders every slot except 10, 12, 14 and 16 in the middle row and 18 for Close.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 13, 15, 17, 19, 20, 21, 22, 23, 24, 25, 26}) {
            Gui.setItem(i, frame);
        }
        if (ShopGetter.isEnabled()) {
            ItemStack Shop = new ItemStack(Material.ENCHANTED_BOOK);
            ItemMeta Shopmeta = Shop.getItemMeta();
            Shopmeta.setDisplayName(ChatColor.GOLD + "Shop");
            // The lore is two separate lines, each colored on its own.
            Shopmeta.setLore(Arrays.asList(ChatColor.AQUA + "All Custom Enchantments Shop", ""+ChatColor.AQUA+"With Exps" ));
            Shop.setItemMeta(Shopmeta);
            Gui.setItem(10, Shop);
        }else {
            // A disabled feature gets the border pane, so the slot blends into the frame and no
            // button appears there.
            Gui.setItem(10,frame);
        }
        // isRecycleEnabled gates Recycle and isLottoEnabled gates Lotto.
        if (ShopGetter.isRecycleEnabled()) {
            ItemStack Recycle = new ItemStack(Material.ANVIL);
            ItemMeta Recyclemeta = Recycle.getItemMeta();
            Recyclemeta.setDisplayName(ChatColor.GOLD + "Recycle");
            Recyclemeta.setLore(Arrays.asList(ChatColor.AQUA + "You can recycle your enchants for exp"));
            Recycle.setItemMeta(Recyclemeta);
            Gui.setItem(12, Recycle);
        }else {
            Gui.setItem(12,frame);
        }
        if (ShopGetter.isLottoEnabled()) {
            ItemStack Lotto = new ItemStack(Material.FIREWORK_ROCKET);
            ItemMeta Lottometa = Lotto.getItemMeta();
            Lottometa.setDisplayName(ChatColor.GOLD + "Lotto");
            Lottometa.setLore(Arrays.asList(ChatColor.AQUA + "Random enchants"));
            Lotto.setItemMeta(Lottometa);
            Gui.setItem(14, Lotto);
        }else {
            Gui.setItem(14,frame);
        }

        // Slot 16 always gets the border pane, whatever the flags say.
        Gui.setItem(16, frame);

        player.openInventory(Gui);

    }
}
