/*
 * Drives the "Recycle" inventory, where players put enchanted items in 23 input slots to collect
 * experience levels for their custom enchantments. GiveExp.give holds each player's pending level
 * total. Placing an item calls Giveexp for each custom enchantment on it, and taking one back
 * calls removeexp. Slot 8 pays the total out, while slot 0 drops the inputs at the player's feet
 * and resets the total. Clicks that are not rejected early end by writing the current total as "N
 * LEVEL" lore on the item in slot 5.
 */
package com.JalvoNex.PlusEnchants.Guis.Interaction;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Guis.GiveExp;
import com.JalvoNex.PlusEnchants.Guis.Gui.MainGuis;
import com.JalvoNex.PlusEnchants.utils.Api.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Reyclyint implements Listener {

    @EventHandler
    public void recylyint(InventoryClickEvent e) {

        if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.GREEN.toString()+ChatColor.BOLD+"Recycle")) {
            Player player = (Player) e.getWhoClicked();



        // Raw slots 0 to 53 are this 54-slot view, and 54 to 89 are the player's own inventory
        // shown below it.
        int a = e.getRawSlot();



        // Cancel drops each input item in the world at the player's location and resets the
        // pending total to 0 without paying it out, then reopens the main GUI.
        if (a== 0) {
        for (int i:new int[]{1,2,3,9,10,11,12,18,19,20,21,27,28,29,30,36,37,38,39,45,46,47,48}) {
           if (e.getInventory().getItem(i)!=null){
               player.getWorld().dropItem(player.getLocation(),e.getInventory().getItem(i));
           }
        }
            GiveExp.give.put(player.getUniqueId(), 0);
            player.closeInventory();
            MainGuis.MainGui(player);
        }

        // Confirm grants the accumulated levels and then zeroes the total, so a second press pays
        // nothing.
        if (a == 8) {
            player.closeInventory();
            player.giveExpLevels(GiveExp.give.get(player.getUniqueId()));
            GiveExp.give.put(player.getUniqueId(), 0);
}
            // Every slot that is not an input slot, including 0 and 8 just handled, is locked, and
            // returning here also skips the lore refresh at the end.
            for (int i:new int[]{0,4,5,6,7,8,13,14,15,16,17,22,23,24,25,26,31,32,33,34,35,40,41,42,43,44,49,50,51,52,53}) {
               if (a==i){
                   e.setCancelled(true);
                   return;
               }
            }

            if(e.isShiftClick()) {
                // Slots of the player's own inventory below the recycle GUI
                for (int i:new int[]{54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89}) {
                  // A shift-click here moves the item up into the recycle view, so its custom
                  // enchantments are credited at their levels; this needs a free slot in the view,
                  // and items with no enchantments are refused.
                  if (a==i){
                      if (e.getCurrentItem()!=null && e.getInventory().firstEmpty()!=-1){
                          if (e.getCurrentItem().getItemMeta().hasEnchants()) {
                            for (Enchantment enc : (e.getCurrentItem().getItemMeta().getEnchants()).keySet()) {
                                if (util.isCustomEnc(enc)) GiveExp.Giveexp(player, (CustomEnchantments) enc, e.getCurrentItem().getEnchantmentLevel(enc));
                            }
                        } else {
                            e.setCancelled(true);
                        }
                    }
                  }
                }
            }

            // In the input slots, items arriving are credited and items leaving are debited. An
            // empty slot with a cursor item means a placement, while a filled slot means the item
            // is being taken out.
            for (int i:new int[]{1,2,3,9,10,11,12,18,19,20,21,27,28,29,30,36,37,38,39,45,46,47,48}) {
                if (a==i){
                    if(e.isShiftClick()) {
                        if (e.getCurrentItem() == null) {
                            // Without cursor item meta there is nothing to credit, so the method
                            // returns and the lore is not refreshed.
                            if (e.getCursor().getItemMeta()==null){
                                return;
                            }
                            if (e.getCursor().getItemMeta().hasEnchants()) {
                                for(Enchantment enc : (e.getCursor().getItemMeta().getEnchants()).keySet()){
                                    if (util.isCustomEnc(enc)) GiveExp.Giveexp(player, (CustomEnchantments) enc, e.getCursor().getEnchantmentLevel(enc));
                                }
                            } else {
                                e.setCancelled(true);
                            }
                        }
                        // Shift-clicking an item out needs room in the player's inventory before
                        // the debit is applied.
                        if (e.getCurrentItem() != null && player.getInventory().firstEmpty()!=-1) {
                            if (e.getCurrentItem().getItemMeta().hasEnchants()) {
                                for (Enchantment enc : (e.getCurrentItem().getItemMeta().getEnchants()).keySet()) {
                                    if (util.isCustomEnc(enc)) GiveExp.removeexp(player, (CustomEnchantments) enc, e.getCurrentItem().getEnchantmentLevel(enc));
                                }
                            }
                        }
                    }else{
                        if (e.getCurrentItem() == null) {
                            if (e.getCursor().getItemMeta()==null){
                                return;
                            }
                            if (e.getCursor().getItemMeta().hasEnchants()) {
                                for(Enchantment enc : (e.getCursor().getItemMeta().getEnchants()).keySet()){
                                    if (util.isCustomEnc(enc)) GiveExp.Giveexp(player, (CustomEnchantments) enc, e.getCursor().getEnchantmentLevel(enc));
                                }
                            } else {
                                e.setCancelled(true);
                            }
                        }
                        // A normal click on a filled slot debits the item leaving; the cursor item
                        // swapped in is then credited below.
                        if (e.getCurrentItem() != null) {
                            if (e.getCurrentItem().getItemMeta().hasEnchants()) {
                                for (Enchantment enc : (e.getCurrentItem().getItemMeta().getEnchants()).keySet()) {
                                    if (util.isCustomEnc(enc)) GiveExp.removeexp(player, (CustomEnchantments) enc, e.getCurrentItem().getEnchantmentLevel(enc));
                                }
                            }
                            // The click swaps the slot's item with the cursor's
                            if (e.getCursor().getItemMeta()!=null && e.getCursor().getItemMeta().hasEnchants()) {
                                for(Enchantment enc : (e.getCursor().getItemMeta().getEnchants()).keySet()){
                                    if (util.isCustomEnc(enc)) GiveExp.Giveexp(player, (CustomEnchantments) enc, e.getCursor().getEnchantmentLevel(enc));
                                }
                            }
                        }

                    }

                }
            }

// The lore shows the total from GiveExp.give after every credit and debit of this click, and slot
// 5 must hold an item with meta.
List<String> lore=new ArrayList<>();
lore.add(ChatColor.WHITE.toString()+ChatColor.BOLD+GiveExp.give.get(player.getUniqueId())+" LEVEL");
ItemStack itemStack = e.getInventory().getItem(5);
ItemMeta itemMeta = itemStack.getItemMeta();
itemMeta.setLore(lore);
lore.clear();
itemStack.setItemMeta(itemMeta);
e.getInventory().setItem(5,itemStack);
        }}}
