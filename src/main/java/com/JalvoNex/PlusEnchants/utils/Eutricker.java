/*
 * Fulfils the EnchantmentUtils contract: single and bulk additions both go through
 * util.addEnchants, and reading back returns only the enchantments that util.isCustomEnc accepts,
 * each with its level on the item.
 */
package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.EnchantmentUtils;
import com.JalvoNex.PlusEnchants.utils.Api.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Eutricker implements EnchantmentUtils {

    @Override
    public void addEnchant(ItemStack item, Enchantment enchantment, int level) {
        // Wraps the one pair in a single-entry map so both add methods share one path.
        util.addEnchants(item, Collections.singletonMap(enchantment, level));
    }

    @Override
    public void addEnchants(ItemStack item, Map<Enchantment, Integer> enchantments) {
        util.addEnchants(item, enchantments);
    }

    @Override
    public Map<CustomEnchantments, Integer> getEnchantments(ItemStack itemStack) {
        // A new map per call; it stays empty when the item holds no custom enchantment.
        Map<CustomEnchantments, Integer> encs = new HashMap<CustomEnchantments, Integer>();
        // Ordinary enchantments on the item are left out.
        for (Enchantment e : itemStack.getEnchantments().keySet()) {
            if (util.isCustomEnc(e)) {
                // The cast depends on util.isCustomEnc having just accepted e.
                encs.put((CustomEnchantments)e, itemStack.getEnchantmentLevel(e));
            }
        }
        return encs;
    }
}
