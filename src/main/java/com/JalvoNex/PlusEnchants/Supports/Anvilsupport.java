/*
 * Builds custom anvil results when the "Anvil.enabled" config flag is set. With two inputs, it
 * copies the left item's type, damage and enchantments onto a fresh stack. It then merges in the
 * right item's stored and regular enchantments through util.addEnchants and adds the total held in
 * the static Costs.cost to the anvil's repair cost. With only a left item, it handles renaming
 * alone. Each early return skips setResult, so the anvil keeps whatever result it had already
 * prepared.
 */
package com.JalvoNex.PlusEnchants.Supports;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Api.util;
import com.JalvoNex.PlusEnchants.utils.Costs;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Anvilsupport implements Listener {
    private PlusEnchants PlusEnchants;

    public Anvilsupport(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    /**
     * Called by the server each time the anvil prepares a result for its current inputs.
     */
    @EventHandler
    public void AnvilSupport(PrepareAnvilEvent e) {

        if(!PlusEnchants.getConfig().getBoolean("Anvil.enabled")){
            return;
        }

        // Each preparation counts its own cost, whatever an earlier one left behind.
        Costs.cost = 0;
        Inventory inventory = e.getInventory();
        ItemStack left = inventory.getItem(0);
        ItemStack right = inventory.getItem(1);

        if (left != null && right != null) {
            // A fresh stack of the left item's type starts with default meta and an amount of one,
            // so name, damage and enchantments are copied onto it explicitly below.
            ItemStack itemStack = new ItemStack(left.getType());
            ItemMeta itemMeta = itemStack.getItemMeta();

            // An enchanted book in the left slot is left entirely to the anvil's own handling.
            if(left.getType().equals(Material.ENCHANTED_BOOK)) {
                return;
            }

            // getRenameText can return null, which throws on equals; the catch leaves the result
            // with its default name instead of abandoning the whole result.
            try {
                if (!e.getInventory().getRenameText().equals(itemStack.getItemMeta().getDisplayName())) {
                    itemMeta.setDisplayName(e.getInventory().getRenameText());
                }
            } catch (NullPointerException ignored) {
            }

            // If the right item carries a custom enchantment that Toolctrl.isCanEnchant rejects,
            // no custom result is built at all.
            if (right.getItemMeta().hasEnchants()) {
                for (Enchantment en : right.getItemMeta().getEnchants().keySet()) {
                    if (util.isCustomEnc(en)) {
                        if (!Toolctrl.isCanEnchant((CustomEnchantments) en)) {
                            return;
                        }
                    }
                }
            }

                // Each enchantment on the right item is passed to Costs.cost; vanilla enchantments
                // fail the cast to CustomEnchantments and are skipped, so only custom ones add to
                // the cost.
                if (right.getItemMeta().hasEnchants()) {
                    for (Enchantment en : right.getItemMeta().getEnchants().keySet()) {
                        try {
                            Costs.cost((CustomEnchantments) en);
                        } catch (ClassCastException ignored) {
                        }
                    }
                    }
                    // An enchanted left item combined with an unenchanted tool, armor piece or
                    // book on the right is left to the anvil's own result.
                    if (left.getItemMeta().hasEnchants()) {
                        if (left.getType().equals(Material.ENCHANTED_BOOK)) {
                            return;
                        } else {
                            if (!right.getItemMeta().hasEnchants()) {
                                if (Toolctrl.isTool(right) || Toolctrl.isArmor(right) || Toolctrl.isBook(right)) {
                                    return;
                                }
                            }
                        }
                    }

                    // The damage is read from the left item, so the result keeps exactly the left
                    // item's wear.
                    if (itemStack.getItemMeta() instanceof Damageable) {
                        Damageable im = (Damageable) left.getItemMeta();
                        ((Damageable) itemMeta).setDamage(im.getDamage());
                    }

                    // The meta is stored on the stack before any enchantments are added, so
                    // storing this meta copy afterwards cannot replace them.
                    itemStack.setItemMeta(itemMeta);

                    // A right item with storage meta, such as an enchanted book, contributes its
                    // stored enchantments only if Toolctrl.isTool accepts it; otherwise no custom
                    // result is built.
                    if (right.getItemMeta() instanceof EnchantmentStorageMeta) {
                        if (!Toolctrl.isTool(right)) {
                            return;
                        }

                        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) right.getItemMeta();

                        // util.addEnchants signals a rejected combination with
                        // IllegalArgumentException; every catch here returns before setResult, so
                        // no partial result is shown.
                        if (meta.hasStoredEnchants()) {
                            try {
                                util.addEnchants(itemStack, meta.getStoredEnchants());
                            } catch (IllegalArgumentException ex) {
                                return;
                            }
                        }
                    }

                    if (left.getItemMeta().hasEnchants()) {
                        try {
                            util.addEnchants(itemStack, left.getItemMeta().getEnchants());
                        } catch (IllegalArgumentException ex) {
                            return;
                        }
                    }

                    // Right-item enchantments are added last; with an enchanted left item the
                    // overload that also receives the left stack is used.
                    if (right.getItemMeta().hasEnchants()) {
                        try {
                            if (left.getItemMeta().hasEnchants()) {
                                util.addEnchants(itemStack, left, right.getItemMeta().getEnchants());
                            } else {
                                util.addEnchants(itemStack, right.getItemMeta().getEnchants());
                            }
                        } catch (IllegalArgumentException ex) {
                            return;
                        }
                    }
                    // The custom cost is added on top of what the anvil computed, e.g. a repair
                    // cost of 3 plus a Costs.cost of 5 shows 8; the reset then keeps it from
                    // carrying into the next preparation.
                    e.getInventory().setRepairCost(e.getInventory().getRepairCost() + Costs.cost);
                    Costs.cost = 0;
                    e.setResult(itemStack);
                }

                // Rename-only path for a lone left item.
                if (left != null && right == null) {
                    if (Toolctrl.isEncBook(left)) {
                        return;
                    }
                    try {
                        // A result is built only when the rename text differs from the current
                        // display name; a null rename text throws here and the outer catch leaves
                        // the result unset.
                        if (!e.getInventory().getRenameText().equals(left.getItemMeta().getDisplayName())) {

                            // Unlike the two-item path, this stack keeps the left item's amount.
                            ItemStack itemStack = new ItemStack(left.getType(), left.getAmount());
                            ItemMeta itemMeta = itemStack.getItemMeta();

                            itemMeta.setDisplayName(e.getInventory().getRenameText());

                            if(!left.getType().equals(Material.ENCHANTED_BOOK)) {
                                if (left.getItemMeta().hasEnchants()) {
                                    if(left.getType().equals(Material.ENCHANTED_BOOK)) {
                                        return;
                                    }
                                }
                            }



                            if (!left.getType().equals(Material.ENCHANTED_BOOK)) {
                                if (itemStack.getItemMeta() instanceof Damageable) {
                                    Damageable im = (Damageable) left.getItemMeta();
                                    ((Damageable) itemMeta).setDamage(im.getDamage());
                                }
                            }

                            itemStack.setItemMeta(itemMeta);

                            if (!left.getType().equals(Material.ENCHANTED_BOOK)) {
                                if (left.getItemMeta().hasEnchants()) {
                                    try {
                                        // Enchantments are copied from the stack itself rather
                                        // than from its meta.
                                        util.addEnchants(itemStack, left.getEnchantments());
                                    } catch (IllegalArgumentException ex) {
                                        return;
                                    }
                                }
                            }

                            // Adds whatever Costs.cost holds, then resets it before the result is
                            // set.
                            e.getInventory().setRepairCost(e.getInventory().getRepairCost() + Costs.cost);
                            Costs.cost = 0;
                            e.setResult(itemStack);

                        }
                    } catch (NullPointerException ignored){

                    }
                }
        }
    }
