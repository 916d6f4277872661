/*
 * Builds and opens a 27-slot menu that lists the levels of one enchantment. Shop draws the border,
 * adds an enchanted book with the enchantment's lore unless random is set, then calls levl once
 * for each level up to getMaxLevel. Each levl call puts a lime pane in the middle row and gets its
 * price line from cost through the static costs list, so cost must run right before the setLore
 * that reads it. Shop stores the enchantment in enchantments under the player's UUID before the
 * menu opens. The random flag changes the title, drops the book, and prices levels with getLCost
 * instead of getCost.
 */
package com.JalvoNex.PlusEnchants.Guis.Gui;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Description;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LevelGui {
    /**
     * One lore line at a time, replaced by every cost call; being static, it is shared by every
     * call and every player, so it only holds the right line between a cost call and the setLore
     * that follows it.
     */
    static List<String> costs;
    /**
     * Holds, for each player, only the enchantment shown most recently to that player. Every Shop
     * call replaces that player's entry.
     */
    public static Map<UUID, List<CustomEnchantments>> enchantments = new HashMap<>();

    /**
     * The price is the NORMAL-rarity step from getCost, or from getLCost when random, times i. For
     * example, a step of 10 and i=3 gives the line "+30to level cost" (the literal has no space
     * before "to"). For i outside 1..8 the list stays empty.
     */
    private static void cost(int i, boolean random) {
        int cost = ShopGetter.getCost(Rarity.NORMAL,true)*i;
        if(random)cost= ShopGetter.getLCost(Rarity.NORMAL,true)*i;
        // A fresh list each call, so a list already passed to an earlier setLore is never appended
        // to again.
        costs = new ArrayList<>();
        if (i==1) costs.add("+"+cost+"to level cost");
        if (i==2) costs.add("+"+cost+"to level cost");
        if (i==3) costs.add("+"+cost+"to level cost");
        if (i==4) costs.add("+"+cost+"to level cost");
        if (i==5) costs.add("+"+cost+"to level cost");
        if (i==6) costs.add("+"+cost+"to level cost");
        if (i==7) costs.add("+"+cost+"to level cost");
        if (i==8) costs.add("+"+cost+"to level cost");

    }

    /**
     * Level i goes to slot 8+i, so levels 1..9 fill slots 9..17, the middle row. Level 1 gets no
     * lore; level n from 2 to 9 gets cost(n-1). So level 2 shows one step and level 9 shows eight.
     */
    private static void levl(Inventory Gui, int i, boolean random) {
        ItemStack l = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta lm = l.getItemMeta();
        if (i == 1) {
            lm.setDisplayName("Level 1");
        }
        if (i == 2) {
            lm.setDisplayName("Level 2");
            cost(1,random);
            // Reads the costs list that cost filled on the line above.
            lm.setLore(costs);
        }
        if (i == 3) {
            lm.setDisplayName("Level 3");
            cost(2,random);
            lm.setLore(costs);

        }
        if (i == 4) {
            lm.setDisplayName("Level 4");
            cost(3,random);
            lm.setLore(costs);

        }
        if (i == 5) {
            lm.setDisplayName("Level 5");
            cost(4,random);
            lm.setLore(costs);

        }
        if (i == 6) {
            lm.setDisplayName("Level 6");
            cost(5,random);
            lm.setLore(costs);

        }
        if (i == 7) {
            lm.setDisplayName("Level 7");
            cost(6,random);
            lm.setLore(costs);

        }
        if (i == 8) {
            lm.setDisplayName("Level 8");
            cost(7,random);
            lm.setLore(costs);

        }
        if (i == 9) {
            lm.setDisplayName("Level 9");
            cost(8,random);
            lm.setLore(costs);

        }
        l.setItemMeta(lm);
        Gui.setItem(8 + i, l);

    }

    public static void Shop(Player player, CustomEnchantments enchantment, boolean random) {
        // When random is set, the second createInventory replaces this one, so only the title
        // differs.
        Inventory Gui = Bukkit.createInventory(player, 27, ChatColor.AQUA.toString() + ChatColor.BOLD + "Levels");
        if(random) Gui = Bukkit.createInventory(player, 27, ChatColor.AQUA.toString() + ChatColor.BOLD + "RandomLevels");

        ItemStack Close = new ItemStack(Material.BARRIER);
        ItemMeta Closemeta = Close.getItemMeta();
        Closemeta.setDisplayName(ChatColor.RED + "Back");
        Close.setItemMeta(Closemeta);
        // Back sits at slot 18, the bottom-left corner, which the frame loop below leaves open.
        Gui.setItem(18, Close);
        if(!random){
            ItemStack enc = new ItemStack(Material.ENCHANTED_BOOK);
            ItemMeta encmeta = enc.getItemMeta();
            // After these two calls the book's lore is read from the shared Lores.lore, which is
            // then cleared so the next book starts from an empty list.
            Lores.addelores(enchantment);
            Description.addDescription(enchantment);
            encmeta.setLore(Lores.lore);
            Lores.lore.clear();
            enc.setItemMeta(encmeta);
            Gui.setItem(8,enc);
        }


        ItemStack frame = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta framem = frame.getItemMeta();
        framem.setDisplayName(" ");
        frame.setItemMeta(framem);
        // Frames top-row slots 0-7 and bottom-row slots 19-26. Slot 8 holds the book, or stays
        // empty in the random menu. Slot 18 holds Back.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 23, 19, 20, 21, 22, 24, 25, 26}) {
            Gui.setItem(i, frame);
        }
        // Only one branch below matches. It places levels 1..maxLevel in slots 9..8+maxLevel and
        // frames the rest up to 17. For example, maxLevel 3 fills 9, 10 and 11 and frames 12-17. A
        // maxLevel outside 1..9 matches no branch and leaves the middle row empty.
        int maxLevel = enchantment.getMaxLevel();
        // Level 1
        if (maxLevel == 1) {
            levl(Gui,1,random);

            for (int i : new int[]{10, 11, 12, 13, 14, 15, 16, 17}) {
                Gui.setItem(i, frame);

            }
        }
       // Level 2
        if (maxLevel == 2) {
            levl(Gui,1,random);
            levl(Gui,2,random);

            for (int i : new int[]{11, 12, 13, 14, 15, 16, 17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 3
        if (maxLevel == 3) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);

            for (int i : new int[]{12, 13, 14, 15, 16, 17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 4
        if (maxLevel == 4) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);

            for (int i : new int[]{13, 14, 15, 16, 17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 5
        if (maxLevel == 5) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);
            levl(Gui,5,random);

            for (int i : new int[]{14, 15, 16, 17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 6
        if (maxLevel == 6) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);
            levl(Gui,5,random);
            levl(Gui,6,random);

            for (int i : new int[]{15,16,17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 7
        if (maxLevel == 7) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);
            levl(Gui,5,random);
            levl(Gui,6,random);
            levl(Gui,7,random);

            for (int i : new int[]{16,17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 8
        if (maxLevel == 8) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);
            levl(Gui,5,random);
            levl(Gui,6,random);
            levl(Gui,7,random);
            levl(Gui,8,random);
            for (int i : new int[]{17}) {
                Gui.setItem(i, frame);

            }
        }
        // Level 9 fills every slot from 9 to 17, so no frame is needed
        if (maxLevel == 9) {
            levl(Gui,1,random);
            levl(Gui,2,random);
            levl(Gui,3,random);
            levl(Gui,4,random);
            levl(Gui,5,random);
            levl(Gui,6,random);
            levl(Gui,7,random);
            levl(Gui,8,random);
            levl(Gui,9,random);
        }

        // The entry is written before openInventory, so it is already present when the menu
        // appears.
        enchantments.put(player.getUniqueId(), new ArrayList<>());
        enchantments.get(player.getUniqueId()).add(enchantment);
        player.openInventory(Gui);

    }



}
