/*
 * Classifies an ItemStack by its Material. Kinds that come in many materials match a suffix of the
 * Material name, so every tier counts; single-material kinds such as bow, crossbow, trident,
 * fishing rod and the two books compare the Material itself. util.fits builds its Tool checks from
 * isArmor, isaxe, isBow, isPickaxe, isSword, isTridient and isTool.
 */
package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Tells an item's kind from its Material.
 */
public class Toolctrl {

    public static boolean isHelmet(ItemStack itemStack) {
        // Any material whose name ends this way counts, whatever it is made of.
        return itemStack.getType().name().endsWith("_HELMET");
    }

    public static boolean isBoot(ItemStack itemStack) {
        return itemStack.getType().name().endsWith("_BOOTS");
    }

    public static boolean isArmor(ItemStack itemStack) {
        String name = itemStack.getType().name();
        // Only the four worn armor slots count, so ELYTRA and any other item whose name lacks
        // these suffixes is not armor here.
        return isHelmet(itemStack) || name.endsWith("_CHESTPLATE") || name.endsWith("_LEGGINGS") || isBoot(itemStack);
    }

    public static boolean isBook(ItemStack itemStack) {
        return itemStack.getType().equals(Material.BOOK);
    }

    public static boolean isEncBook(ItemStack itemStack) {
        return itemStack.getType().equals(Material.ENCHANTED_BOOK);
    }

    public static boolean isBow(ItemStack itemStack) {
        return itemStack.getType().equals(Material.BOW);
    }

    public static boolean isCrossBow(ItemStack itemStack) {
        return itemStack.getType().equals(Material.CROSSBOW);
    }

    public static boolean isFishingRod(ItemStack itemStack) {
        return itemStack.getType().equals(Material.FISHING_ROD);
    }

    public static boolean isHoe(ItemStack itemStack) {
        return itemStack.getType().name().endsWith("_HOE");
    }

    public static boolean isPickaxe(ItemStack itemStack) {
        return itemStack.getType().name().endsWith("_PICKAXE");
    }

    public static boolean isShovel(ItemStack itemStack) {
        return itemStack.getType().name().endsWith("_SHOVEL");
    }

    public static boolean isSword(ItemStack itemStack) {
        return itemStack.getType().name().endsWith("_SWORD");
    }

    public static boolean isaxe(ItemStack itemStack) {
        // The underscore keeps pickaxes out: their names end in KAXE, not _AXE.
        return itemStack.getType().name().endsWith("_AXE");
    }

    public static boolean isTridient(ItemStack itemStack) {
        return itemStack.getType().equals(Material.TRIDENT);
    }

    /**
     * Any tool or weapon, and also ENCHANTED_BOOK, so the anvil takes a book on the right.
     */
    public static boolean isTool(ItemStack itemStack) {
        // Armor is not among these checks, so an armor piece never passes for Tool.TOOL.
        return isPickaxe(itemStack) || isaxe(itemStack) || isShovel(itemStack) || isHoe(itemStack) || isSword(itemStack)
                || isBow(itemStack) || isCrossBow(itemStack) || isTridient(itemStack) || isFishingRod(itemStack)
                || isEncBook(itemStack);
    }

    /**
     * Whether the enchantment is enabled in the config.
     */
    public static boolean isCanEnchant(CustomEnchantments enchantment) {
        return Enchantments.encAllow(enchantment);
    }
}
