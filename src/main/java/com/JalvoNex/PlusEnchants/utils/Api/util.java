package com.JalvoNex.PlusEnchants.utils.Api;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.EncAll;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Tool;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Puts enchantments on items and writes the lore of their custom ones.
 */
public class util {

    public static boolean isCustomEnc(Enchantment enchantment) {
        return enchantment instanceof CustomEnchantments;
    }

    /**
     * Adds the enchantments as ordinary ones, books included, as Support does. Throws
     * IllegalArgumentException, leaving the item untouched, if any of them may not go on it. The
     * lore is then rewritten with one line for each custom enchantment on the item.
     */
    public static void addEnchants(ItemStack itemStack, Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            if (!fits(itemStack, entry.getKey(), entry.getValue())) {
                throw new IllegalArgumentException("Enchantment does not fit " + itemStack.getType());
            }
        }
        itemStack.addUnsafeEnchantments(enchantments);

        ItemMeta itemMeta = itemStack.getItemMeta();
        for (Enchantment enchantment : itemStack.getEnchantments().keySet()) {
            if (isCustomEnc(enchantment)) {
                Lores.addelores((CustomEnchantments) enchantment, itemStack.getEnchantmentLevel(enchantment));
            }
        }
        itemMeta.setLore(Lores.lore);
        itemStack.setItemMeta(itemMeta);
        Lores.lore.clear();
    }

    /**
     * Adds the left item's enchantments together with the given ones. An enchantment on both
     * keeps the higher level.
     */
    public static void addEnchants(ItemStack itemStack, ItemStack left, Map<Enchantment, Integer> enchantments) {
        Map<Enchantment, Integer> merged = new HashMap<>(left.getEnchantments());
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            merged.merge(entry.getKey(), entry.getValue(), Math::max);
        }
        addEnchants(itemStack, merged);
    }

    /**
     * A custom enchantment fits where its getTool1 or getTool2 says. A vanilla one is asked of
     * EncAll.encAllowV on its own.
     */
    private static boolean fits(ItemStack itemStack, Enchantment enchantment, int level) {
        if (isCustomEnc(enchantment)) {
            CustomEnchantments custom = (CustomEnchantments) enchantment;
            return fits(itemStack, custom.getTool1()) || fits(itemStack, custom.getTool2());
        }
        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) new ItemStack(Material.ENCHANTED_BOOK).getItemMeta();
        meta.addStoredEnchant(enchantment, level, true);
        return EncAll.encAllowV(itemStack, meta);
    }

    private static boolean fits(ItemStack itemStack, Tool tool) {
        return tool == Tool.ARMOR && Toolctrl.isArmor(itemStack)
                || tool == Tool.AXE && Toolctrl.isaxe(itemStack)
                || tool == Tool.BOW && Toolctrl.isBow(itemStack)
                || tool == Tool.PICKAXE && Toolctrl.isPickaxe(itemStack)
                || tool == Tool.SWORD && Toolctrl.isSword(itemStack)
                || tool == Tool.TRIDENT && Toolctrl.isTridient(itemStack)
                || tool == Tool.TOOL && Toolctrl.isTool(itemStack);
    }
}
