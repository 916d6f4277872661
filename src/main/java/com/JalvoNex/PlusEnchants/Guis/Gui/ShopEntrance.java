/*
 * Builds and opens a 27-slot menu for picking a rarity, in two forms. ShopEnt uses the title
 * "Rare" and prices from getCost. randomShopEnt uses the title "RandomRare" and prices from
 * getLLCost's sibling getLCost. Both place CURSE, NORMAL, RARE and SUPER_RARE panes at slots 10,
 * 12, 14 and 16, each with a "Costs : " lore line, then put Back at 18 and border panes everywhere
 * else. Prices are fetched from ShopGetter each time a menu is built, not kept here.
 */
package com.JalvoNex.PlusEnchants.Guis.Gui;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopEntrance {
    public static void ShopEnt(Player player) {
        // The title is the only visible text that tells this menu from the random one, whose
        // layout is the same.
        Inventory Gui = Bukkit.createInventory(player, 27, ChatColor.RED.toString() + ChatColor.BOLD + "Rare");

        // Curse holds the CURSE pane and Normal below holds the NORMAL pane.
        ItemStack Curse = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta Cursemeta = Curse.getItemMeta();
        Cursemeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "CURSE");
        // The second argument is false here, while LevelGui passes true when it prices the level
        // step. The number is shown exactly as returned.
        int c = ShopGetter.getCost(Rarity.CURSE,false);
        // Two lore lines: a description, then the price. For example, c=50 shows "Costs : 50".
        Cursemeta.setLore(Arrays.asList(ChatColor.AQUA + "All Curse Enchantments", ChatColor.AQUA+"Costs : "+c));
        Curse.setItemMeta(Cursemeta);
        Gui.setItem(10, Curse);
        ItemStack Normal = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        ItemMeta Normalmeta = Normal.getItemMeta();
        Normalmeta.setDisplayName(ChatColor.GRAY.toString() + ChatColor.BOLD + "NORMAL");
        int n = ShopGetter.getCost(Rarity.NORMAL,false);
        Normalmeta.setLore(Arrays.asList(ChatColor.AQUA + "All Normal Enchantments" ,ChatColor.AQUA+"Costs : "+n));
        Normal.setItemMeta(Normalmeta);
        Gui.setItem(12, Normal);
        ItemStack Rare = new ItemStack(Material.CYAN_STAINED_GLASS_PANE);
        ItemMeta Raremeta = Rare.getItemMeta();
        // The cost is read before the name is set; the order does not change the result because
        // the two steps are independent.
        int r = ShopGetter.getCost(Rarity.RARE,false);
        Raremeta.setDisplayName(ChatColor.GREEN.toString() + ChatColor.BOLD +"RARE" );
        Raremeta.setLore(Arrays.asList(ChatColor.AQUA + "All Rare Enchantments",ChatColor.AQUA+"Costs : "+r));
        Rare.setItemMeta(Raremeta);
        Gui.setItem(14, Rare);
        ItemStack SuperRare = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta SuperRaremeta = SuperRare.getItemMeta();
        int sp = ShopGetter.getCost(Rarity.SUPER_RARE,false);
        SuperRaremeta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD+ "SUPERRARE");
        SuperRaremeta.setLore(Arrays.asList(ChatColor.AQUA + "All SuperRare Enchantments",ChatColor.AQUA+"Costs : "+sp));
        SuperRare.setItemMeta(SuperRaremeta);
        Gui.setItem(16, SuperRare);
        ItemStack Close = new ItemStack(Material.BARRIER);
        ItemMeta Closemeta = Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Back");
        Close.setItemMeta(Closemeta);
        // Back at slot 18, the bottom-left corner.
        Gui.setItem(18,Close);

        ItemStack frame = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta framem = frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // Leaves out only 10, 12, 14 and 16 (the rarity panes) and 18 (Back), so the frame
        // overwrites none of them.
        for(int i :new int[]{0,1,2,3,4,5,6,7,8,9,11,13,15,17,19,20,21,22,23,24,25,26}){
            Gui.setItem(i,frame);
        }


        player.openInventory(Gui);
    }

    /**
     * Same layout as ShopEnt. The differences are the "RandomRare" title and getLCost in place of
     * getCost for all four prices.
     */
    public static void randomShopEnt(Player player) {
        Inventory Gui = Bukkit.createInventory(player, 27, ChatColor.RED.toString() + ChatColor.BOLD + "RandomRare");

        // Curse and Normal again hold the CURSE and NORMAL panes.
        ItemStack Curse = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta Cursemeta = Curse.getItemMeta();
        Cursemeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "CURSE");
        // getLCost is the same getter LevelGui.cost uses when its random flag is true.
        int c = ShopGetter.getLCost(Rarity.CURSE,false);
        Cursemeta.setLore(Arrays.asList(ChatColor.AQUA + "All Curse Enchantments", ChatColor.AQUA+"Costs : "+c));
        Curse.setItemMeta(Cursemeta);
        Gui.setItem(10, Curse);
        ItemStack Normal = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
        ItemMeta Normalmeta = Normal.getItemMeta();
        Normalmeta.setDisplayName(ChatColor.GRAY.toString() + ChatColor.BOLD + "NORMAL");
        int n = ShopGetter.getLCost(Rarity.NORMAL,false);
        Normalmeta.setLore(Arrays.asList(ChatColor.AQUA + "All Normal Enchantments" ,ChatColor.AQUA+"Costs : "+n));
        Normal.setItemMeta(Normalmeta);
        Gui.setItem(12, Normal);
        ItemStack Rare = new ItemStack(Material.CYAN_STAINED_GLASS_PANE);
        ItemMeta Raremeta = Rare.getItemMeta();
        int r = ShopGetter.getLCost(Rarity.RARE,false);
        Raremeta.setDisplayName(ChatColor.GREEN.toString() + ChatColor.BOLD +"RARE" );
        Raremeta.setLore(Arrays.asList(ChatColor.AQUA + "All Rare Enchantments",ChatColor.AQUA+"Costs : "+r));
        Rare.setItemMeta(Raremeta);
        Gui.setItem(14, Rare);
        ItemStack SuperRare = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta SuperRaremeta = SuperRare.getItemMeta();
        int sp = ShopGetter.getLCost(Rarity.SUPER_RARE,false);
        SuperRaremeta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD+ "SUPERRARE");
        SuperRaremeta.setLore(Arrays.asList(ChatColor.AQUA + "All SuperRare Enchantments",ChatColor.AQUA+"Costs : "+sp));
        SuperRare.setItemMeta(SuperRaremeta);
        Gui.setItem(16, SuperRare);
        ItemStack Close = new ItemStack(Material.BARRIER);
        ItemMeta Closemeta = Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Back");
        Close.setItemMeta(Closemeta);
        Gui.setItem(18,Close);

        ItemStack frame = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta framem = frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // Same border slots as ShopEnt, leaving the four rarity panes and Back untouched.
        for(int i :new int[]{0,1,2,3,4,5,6,7,8,9,11,13,15,17,19,20,21,22,23,24,25,26}){
            Gui.setItem(i,frame);
        }


        player.openInventory(Gui);
    }
}
