/*
 * Handles player clicks on a grindstone's output slot, ignoring the two input slots and every
 * other slot. On such a click it writes its own output item built from the inputs. When the output
 * is actually taken, it gives the player experience levels for those input enchantments listed in
 * Enchantmentrare.Encs, totalled in the static GiveExp.grindstoneExp. Two unenchanted items of the
 * same damageable type produce one item whose damage is their summed damage, capped at the maximum
 * durability.
 */
package com.JalvoNex.PlusEnchants.Supports;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Guis.GiveExp;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.GrindstoneInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class GrindStoneSupport implements Listener {

    public GrindStoneSupport() {
    }

    @EventHandler
    public void GrindStone(InventoryClickEvent e) {

        // Only players can be given experience levels, so other clickers are ignored.
        if(!(e.getWhoClicked() instanceof Player)) {
            return;
        }

        if(!(e.getInventory() instanceof GrindstoneInventory)) {
            return;
        }

        Player player = (Player) e.getWhoClicked();



        // Raw slots 0 and 1 are the grindstone's inputs and 2 its output; any other slot,
        // including the player's own inventory, is ignored.
        if(e.getRawSlot() != 0 && e.getRawSlot() != 2 && e.getRawSlot() != 1){
            return;
        }

        GrindstoneInventory inventory = (GrindstoneInventory) e.getInventory();
        ItemStack top = inventory.getItem(0);
        ItemStack bottom = inventory.getItem(1);


        if(e.getRawSlot() == 2) {
            // The output is taken only by a shift-click or into an empty cursor. Any other click
            // leaves it and the inputs in place, so it refunds nothing.
            boolean taken = e.isShiftClick() || e.getCursor() == null || e.getCursor().getType() == Material.AIR;

            if(top != null){

                // An enchanted book becomes a plain book. Any other item becomes a fresh stack of
                // the same type, with its damage but without its enchantments or name.
                if(Toolctrl.isEncBook(top)){
                    inventory.setItem(2,new ItemStack(Material.BOOK));
                } else {
                    inventory.setItem(2, new ItemStack(top.getType()));
                    // setDurability copies the top item's wear onto the fresh stack; for an
                    // unenchanted top with a matching bottom this output is replaced again below.
                    inventory.getItem(2).setDurability(top.getDurability());
                }
            }

            if(top != null){
                // When the output is taken, each enchantment found in Encs adds to
                // GiveExp.grindstoneExp by its level. The total is given as levels, then reset
                // because it is a static accumulator.
                if(top.getItemMeta().hasEnchants()) {
                    Enchantmentrare enchantmentrare = new Enchantmentrare();
                    if(taken){
                        for(Enchantment E: top.getItemMeta().getEnchants().keySet()){
                            int level = top.getEnchantmentLevel(E);
                            if(enchantmentrare.Encs.contains(E)){
                                GiveExp.addGrindstoneExp((CustomEnchantments) E,level);
                            }
                        }
                        player.giveExpLevels(GiveExp.grindstoneExp);
                        GiveExp.grindstoneExp =  0;
                    }

                } else {
                    // Only an unenchanted top with a bottom of the same type reaches the damage
                    // merge; a type mismatch returns and keeps the output written above.
                    if (bottom != null) {
                        if (!top.getType().equals(bottom.getType())) {
                            return;
                        }
                        if (top.getItemMeta() instanceof org.bukkit.inventory.meta.Damageable
                                && bottom.getItemMeta() instanceof org.bukkit.inventory.meta.Damageable) {
                            inventory.setItem(2, new ItemStack(top.getType()));
                            // For example, damages of 200 and 100 on a tool with maximum
                            // durability 250 sum to 300, so 250 is stored.
                            int damage = ((org.bukkit.inventory.meta.Damageable) top.getItemMeta()).getDamage();
                            int botdamage = ((org.bukkit.inventory.meta.Damageable) bottom.getItemMeta()).getDamage();
                            ItemMeta itemMeta = inventory.getItem(2).getItemMeta();
                            if (itemMeta instanceof org.bukkit.inventory.meta.Damageable) {
                                // The summed damage is used unless it reaches the item type's
                                // maximum durability, which is then used instead.
                                if (damage + botdamage >= inventory.getItem(2).getType().getMaxDurability()) {

                                    ((Damageable) itemMeta).setDamage(inventory.getItem(2).getType().getMaxDurability());
                                } else {

                                    ((org.bukkit.inventory.meta.Damageable) itemMeta).setDamage(damage + botdamage);
                                }
                                inventory.getItem(2).setItemMeta(itemMeta);
                            }
                        }
                    }
                }
            } else {
                // With the top slot empty, the output is built from the bottom item alone, using
                // the same book rule as for the top item.
                if(bottom != null){
                    if(Toolctrl.isEncBook(bottom)){
                        inventory.setItem(2,new ItemStack(Material.BOOK));
                    } else {
                        // Unlike the top-slot case, durability is not copied here; the block below
                        // sets the damage for damageable items.
                        inventory.setItem(2, new ItemStack(bottom.getType()));
                    }
                    if (bottom.getItemMeta() instanceof org.bukkit.inventory.meta.Damageable) {
                        // There is no top item, so only the bottom item's damage counts.
                        int damage = 0;
                        int botdamage = ((Damageable) bottom.getItemMeta()).getDamage();
                        ItemMeta itemMeta = inventory.getItem(2).getItemMeta();
                        if (itemMeta instanceof Damageable) {
                            if (damage + botdamage >= inventory.getItem(2).getType().getMaxDurability()) {

                                ((Damageable) itemMeta).setDamage(inventory.getItem(2).getType().getMaxDurability());
                            } else {

                                ((Damageable) itemMeta).setDamage(damage + botdamage);
                            }
                            inventory.getItem(2).setItemMeta(itemMeta);
                            // This return means a damageable bottom item never reaches the
                            // experience code below; only a non-damageable enchanted bottom item
                            // gives levels.
                            return;
                        }
                    }
                    // Same level payout as for the top item, reading levels from the bottom item.
                    if(bottom.getItemMeta().hasEnchants()){
                        Enchantmentrare enchantmentrare = new Enchantmentrare();
                        if(taken){
                            for(Enchantment E: bottom.getItemMeta().getEnchants().keySet()){
                                int level = bottom.getEnchantmentLevel(E);
                                if(enchantmentrare.Encs.contains(E)){
                                    GiveExp.addGrindstoneExp((CustomEnchantments) E,level);
                                }
                            }
                            player.giveExpLevels(GiveExp.grindstoneExp);
                            GiveExp.grindstoneExp =  0;
                        }
                    }
                }
            }
        }
    }
}
