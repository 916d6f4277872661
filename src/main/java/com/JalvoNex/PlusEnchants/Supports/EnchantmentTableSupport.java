/*
 * Adds custom enchantments when a player enchants an item at an enchanting table and
 * "EnchantmentTable.enabled" is set. For non-creative players it takes the lapis itself, then
 * rolls one number to pick a rarity band. It calls a Support instance once for each tool category
 * the item matches to fill support.toadd. If anything was picked, the vanilla enchantments (except
 * on plain books) and the custom ones are applied straight to the item, and the static list
 * Lores.lore becomes its lore.
 */
package com.JalvoNex.PlusEnchants.Supports;

import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.Supports.Support.Support;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnchantmentTableSupport implements Listener {
    private PlusEnchants plusEnchants;

    public EnchantmentTableSupport(PlusEnchants plusEnchants) {
        this.plusEnchants = plusEnchants;
    }

    @EventHandler
    public void Enctablesupport(EnchantItemEvent e) {

        if (!plusEnchants.getConfig().getBoolean("EnchantmentTable.enabled")) {
            return;
        }
        Support support = new Support(plusEnchants);

        Player player = e.getEnchanter();
        Random rand = new Random();
        int upperbound = 21;
        // Slot 1 of the enchanting inventory holds the lapis.
        ItemStack lapis = e.getInventory().getItem(1);
        ItemStack itemStack = e.getItem();

        if (!player.getGameMode().equals(GameMode.CREATIVE)) {
            if (lapis == null) {
                e.setCancelled(true);
                return;
            }
            // whichButton is zero-based, so the third button (2) needs and uses 3 lapis; too few
            // cancels the enchant.
            if (lapis.getAmount() < e.whichButton() + 1) {
                e.setCancelled(true);
                return;
            }
            lapis.setAmount(lapis.getAmount() - (e.whichButton() + 1));

            e.getInventory().setItem(1, lapis);
        }

        // nextInt(21) gives 0 to 20. Value 5 is super rare, 4, 6 and 8 are rare, 7 and 9 are
        // curse, and 1, 3, 10, 11, 13, 15, 17 and 19 are normal. The bands do not overlap, so at
        // most one is chosen, and the other seven values choose none.
        int rarepicker = rand.nextInt(upperbound);

        // Emptied first so only this event's picks are applied.
        support.toadd.clear();

        boolean SuperRare = rarepicker == 5;
        boolean Rare = rarepicker == 4 || rarepicker == 6 || rarepicker == 8;
        boolean Curse = rarepicker == 7 || rarepicker == 9;
        boolean Normal = rarepicker == 1 || rarepicker == 11 || rarepicker == 3 || rarepicker == 13 || rarepicker == 15 || rarepicker == 17 || rarepicker == 10 || rarepicker == 19;

        // BOOK
        if (Toolctrl.isBook(e.getItem())) {

            // The category checks are separate ifs, so an item matching several categories gets
            // one addSupport call per matching category.
            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.BOOK);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.BOOK);
            }

            if (Curse) {
                support.addSupport(Rarity.CURSE, Tool.BOOK);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.BOOK);
            }
        }

        // PICKAXE
        if (Toolctrl.isPickaxe(e.getItem())) {

            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.PICKAXE);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.PICKAXE);
            }

            if (Curse) {
                support.addSupport(Rarity.CURSE, Tool.PICKAXE);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.PICKAXE);
            }
        }


        // Armor
        if (Toolctrl.isArmor(e.getItem())) {

            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.ARMOR);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.ARMOR);
            }

            if (Curse) {
                support.addSupport(Rarity.CURSE, Tool.ARMOR);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.ARMOR);
            }
        }

        //Tridient
        if (Toolctrl.isTridient(e.getItem())) {

            // Tridents, axes and swords have no curse branch, so a curse roll adds nothing for
            // them.
            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.TRIDENT);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.TRIDENT);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.TRIDENT);
            }
        }

        // Axe
        if (Toolctrl.isaxe(e.getItem())) {

            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.AXE);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.AXE);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.AXE);
            }
        }

        // Sword
        if (Toolctrl.isSword(e.getItem())) {

            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.SWORD);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.SWORD);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.SWORD);
            }
        }

        //Bow
        if (Toolctrl.isBow(e.getItem())) {

            if (SuperRare) {
                support.addSupport(Rarity.SUPER_RARE, Tool.BOW);
            }

            if (Rare) {
                support.addSupport(Rarity.RARE, Tool.BOW);
            }

            if (Curse) {
                support.addSupport(Rarity.CURSE, Tool.BOW);
            }

            if (Normal) {
                support.addSupport(Rarity.NORMAL, Tool.BOW);
            }
        }

        // With nothing picked the item is left untouched and the event goes on uncancelled, with
        // the lapis already taken above.
        if (support.toadd.isEmpty()) {
            return;
        }
        // Plain books skip the vanilla enchantments; the rest are added with
        // addUnsafeEnchantments, which ignores level limits and item applicability.
        if (!itemStack.getType().equals(Material.BOOK)) {
            itemStack.addUnsafeEnchantments(e.getEnchantsToAdd());
        }
        itemStack.addUnsafeEnchantments(support.toadd);

        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setLore(Lores.lore);
        itemStack.setItemMeta(itemMeta);
        // The static lore list and the pick map are cleared so the next enchant starts empty.
        Lores.lore.clear();
        support.toadd.clear();


    }
}
