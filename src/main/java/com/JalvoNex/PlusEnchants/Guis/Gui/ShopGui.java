/*
 * Builds and opens a 54-slot chest titled "Shop" that lists one rarity's custom enchantments as
 * level-1 enchanted books, one page at a time. A black-pane frame and a Back barrier in slot 45
 * surround a 7-by-4 interior. Books for the chosen rarity are collected into a list, and
 * ShopManager decides which of them belong to the requested page of 28 and whether the
 * neighbouring pages exist. The current page number is written into the left arrow's localized
 * name, and Shopint reads it back on the next click to move forward or back.
 */
package com.JalvoNex.PlusEnchants.Guis.Gui;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Description;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopGui {
    /**
     * Page is the page to show, and rarity picks which Enchantmentrare map feeds the list;
     * Levelint calls this with page 1, and Shopint calls it with the stored page plus or minus
     * one.
     */
    public static void Shop(Player player, Rarity rarity, int Page){
        Inventory Gui= Bukkit.createInventory(player,54,ChatColor.RED.toString()+ChatColor.BOLD+"Shop");
        Enchantmentrare enc = new Enchantmentrare();

        ItemStack Close=new ItemStack(Material.BARRIER);
        ItemMeta Closemeta=Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED+"Back");
        Close.setItemMeta(Closemeta);
        Gui.setItem(45,Close);

        ItemStack frame= new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta framem= frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // These slots, together with 0, 8 and 45, fill the outer ring and leave exactly 28 empty
        // slots (10-16, 19-25, 28-34, 37-43), which matches the page size of 28 used below.
        for (int i:new int[]{1,2,3,4,5,6,7,9,17,18,26,27,35,36,44,46,47,48,49,50,51,52,53}) {
            Gui.setItem(i,frame);

        }

        List<ItemStack> Shopitems= new ArrayList<>();
        // The four rarity branches are the same apart from the map they read, and at most one runs
        // because rarity equals a single enum constant.
        if (rarity.equals(Rarity.SUPER_RARE)){
            for (CustomEnchantments e : enc.SuperRare.values()) {
                ItemStack books=new ItemStack(Material.ENCHANTED_BOOK);
                books.addUnsafeEnchantment(e,1);
                ItemMeta bookmeta=books.getItemMeta();
                // Lores.lore is a shared static list: addelores and addDescription append this
                // enchantment's lines to it, and it is applied to the book and then cleared at the
                // end of each pass so the next book does not inherit these lines.
                Lores.addelores(e);
                Description.addDescription(e);
                bookmeta.setLore(Lores.lore);
                books.setItemMeta(bookmeta);
                Shopitems.add(books);
                Lores.lore.clear();
        }
        }
        if (rarity.equals(Rarity.RARE)){
            for (CustomEnchantments e : enc.Rare.values()) {
                ItemStack books=new ItemStack(Material.ENCHANTED_BOOK);
                books.addUnsafeEnchantment(e,1);
                ItemMeta bookmeta=books.getItemMeta();
                Lores.addelores(e);
                Description.addDescription(e);
                bookmeta.setLore(Lores.lore);
                books.setItemMeta(bookmeta);
                Shopitems.add(books);
                Lores.lore.clear();
        }
        }
        if (rarity.equals(Rarity.NORMAL)){
            for (CustomEnchantments e : enc.Normal.values()) {
                ItemStack books=new ItemStack(Material.ENCHANTED_BOOK);
                books.addUnsafeEnchantment(e,1);
                ItemMeta bookmeta=books.getItemMeta();
                Lores.addelores(e);
                Description.addDescription(e);
                bookmeta.setLore(Lores.lore);
                books.setItemMeta(bookmeta);
                Shopitems.add(books);
                Lores.lore.clear();
        }
        }
        if (rarity.equals(Rarity.CURSE)){
            for (CustomEnchantments e : enc.Curse.values()) {
                ItemStack books=new ItemStack(Material.ENCHANTED_BOOK);
                books.addUnsafeEnchantment(e,1);
                ItemMeta bookmeta=books.getItemMeta();
                Lores.addelores(e);
                Description.addDescription(e);
                bookmeta.setLore(Lores.lore);
                books.setItemMeta(bookmeta);
                Shopitems.add(books);
                Lores.lore.clear();
        }
        }
        // Previous page button; also stores the current page number
        ItemStack left;
        ItemMeta leftMeta;
        // The arrow turns lime only if ShopManager reports the neighbouring page as valid for this
        // list, and Shopint acts only on lime panes, so a red arrow does nothing; on page 1, for
        // example, page 0 is tested for the left arrow.
        if(ShopManager.isPageValid(Shopitems,Page-1,28)) {
            left = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
            leftMeta =left.getItemMeta();
            leftMeta.setDisplayName( ChatColor.GREEN + "GO PAGE LEFT!");
        } else {
            left = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            leftMeta =left.getItemMeta();
            leftMeta.setDisplayName( ChatColor.RED + "GO PAGE LEFT!");
        }
        // The page is stored as text because Shopint parses this slot-0 localized name with
        // Integer.parseInt on every click.
        leftMeta.setLocalizedName(Page+"");
        left.setItemMeta(leftMeta);
        Gui.setItem(0,left);

        ItemStack right;
        ItemMeta rightMeta;
        if(ShopManager.isPageValid(Shopitems,Page+1,28)) {
            right = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
            rightMeta =right.getItemMeta();
            rightMeta.setDisplayName( ChatColor.GREEN + "GO PAGE R\u0130GHT!");
        } else {
            right = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            rightMeta =right.getItemMeta();
            rightMeta.setDisplayName( ChatColor.RED + "GO PAGE R\u0130GHT!");
        }
        right.setItemMeta(rightMeta);
        Gui.setItem(8,right);

        // firstEmpty fills the interior in row order, so the first book lands in slot 10, which
        // Shopint reads to learn the rarity when paging.
        for (ItemStack is : ShopManager.getPageItems(Shopitems, Page, 28)) {
            Gui.setItem(Gui.firstEmpty(),is);
        }
        player.openInventory(Gui);
    }

}
