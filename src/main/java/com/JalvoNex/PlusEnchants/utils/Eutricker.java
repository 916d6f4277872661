package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.EnchantmentUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Eutricker implements EnchantmentUtils {

    @Override
    public Map<CustomEnchantments, Integer> getEnchantments(ItemStack itemStack) {
        // Each call builds a fresh map, so editing the result leaves the item unchanged.
        Map<CustomEnchantments, Integer> encs = new HashMap<CustomEnchantments, Integer>();
        // Every enchantment on the item must be a CustomEnchantments, or the cast below throws
        // ClassCastException.
        for (Enchantment e : itemStack.getEnchantments().keySet()) {
            encs.put((CustomEnchantments)e, itemStack.getEnchantmentLevel(e));
        }
        return encs;
    }
}
