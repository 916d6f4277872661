package com.JalvoNex.PlusEnchants.utils.Api;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

/**
 * Contract for putting enchantments on an ItemStack, either one at a time or as a map of
 * enchantment to level, and for reading its custom enchantments.
 */
public interface EnchantmentUtils {

    /**
     * addEnchant
     * @param item: Item to add enchant to
     * @param enchantment: Enchant to be added
     * @param level: Level of enchant
     */
    void addEnchant(ItemStack item, Enchantment enchantment, int level);

    /**
     * addEnchants
     * @param item: Item to add enchants to
     * @param enchantments: Enchants and their levels to add to item
     */
    void addEnchants(ItemStack item, Map<org.bukkit.enchantments.Enchantment, Integer> enchantments);

    /**
     * getEnchantments
     * @param itemStack: Item to read
     * @return its custom enchants and their levels
     */
    Map<CustomEnchantments, Integer> getEnchantments(ItemStack itemStack);
}
