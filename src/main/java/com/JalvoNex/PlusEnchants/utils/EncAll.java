/*
 * Decides whether the enchantments stored in an EnchantmentStorageMeta, the meta type used by
 * enchanted books, may go onto the given item. It tests one vanilla enchantment at a time in a
 * fixed order, and for the first one present it returns the matching Toolctrl category check on
 * the item. The item stack is only passed to those Toolctrl checks, while the meta is only queried
 * for stored enchantments.
 */
package com.JalvoNex.PlusEnchants.utils;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

/**
 * Has no state, and its one static method takes all its input as arguments.
 */
public class EncAll {
    // The first stored enchantment found in this order decides the result
    public static Boolean encAllowV(ItemStack itemStack, EnchantmentStorageMeta meta) {
        // Each branch returns at once, so later enchantments are never looked at. For example, a
        // book holding both Aqua Affinity (WATER_WORKER) and Sharpness (DAMAGE_ALL) returns
        // isArmor for the item, and Sharpness is never tested.
        if (meta.hasStoredEnchant(Enchantment.WATER_WORKER) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.DAMAGE_UNDEAD) == true) {
            return Toolctrl.isSword(itemStack);
        }
        // Unbreaking (DURABILITY) is accepted on any item with no Toolctrl call. Because it is
        // tested third, a book carrying it alongside any enchantment checked later returns true
        // whatever that other enchantment is.
        if (meta.hasStoredEnchant(Enchantment.DURABILITY) == true) {
            return true;
        }
        if (meta.hasStoredEnchant(Enchantment.THORNS) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.SWEEPING_EDGE) == true) {
            return Toolctrl.isSword(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.SILK_TOUCH) == true) {
            // Silk Touch, Fortune (LOOT_BONUS_BLOCKS) and Efficiency (DIG_SPEED) all share this
            // four-way test: pickaxe, shovel, isaxe or hoe.
            return Toolctrl.isPickaxe(itemStack) || Toolctrl.isShovel(itemStack) || Toolctrl.isaxe(itemStack) || Toolctrl.isHoe(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.DAMAGE_ALL) == true) {
            return Toolctrl.isSword(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.RIPTIDE) == true) {
            return Toolctrl.isTridient(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.OXYGEN) == true) {
            // Respiration (OXYGEN) and Aqua Affinity use the general isArmor test, the same as the
            // protection enchantments, not a helmet-only test.
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.QUICK_CHARGE) == true) {
            return Toolctrl.isCrossBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.ARROW_KNOCKBACK) == true) {
            return Toolctrl.isBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PROTECTION_ENVIRONMENTAL) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PROTECTION_PROJECTILE) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.ARROW_DAMAGE) == true) {
            return Toolctrl.isBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PIERCING) == true) {
            return Toolctrl.isCrossBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.MULTISHOT) == true) {
            return Toolctrl.isCrossBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.LURE) == true) {
            return Toolctrl.isFishingRod(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.LUCK) == true) {
            return Toolctrl.isFishingRod(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.LOYALTY) == true) {
            return Toolctrl.isTridient(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.LOOT_BONUS_MOBS) == true) {
            return Toolctrl.isSword(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.KNOCKBACK) == true) {
            return Toolctrl.isSword(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.ARROW_INFINITE) == true) {
            return Toolctrl.isBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.IMPALING) == true) {
            return Toolctrl.isTridient(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.LOOT_BONUS_BLOCKS) == true) {
            return Toolctrl.isPickaxe(itemStack) || Toolctrl.isShovel(itemStack) || Toolctrl.isaxe(itemStack) || Toolctrl.isHoe(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.ARROW_FIRE) == true) {
            return Toolctrl.isBow(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PROTECTION_FIRE) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.FIRE_ASPECT) == true) {
            return Toolctrl.isSword(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PROTECTION_FALL) == true) {
            // Feather Falling and Depth Strider use isBoot, the narrower test, instead of isArmor.
            return Toolctrl.isBoot(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.DIG_SPEED) == true) {
            return Toolctrl.isPickaxe(itemStack) || Toolctrl.isShovel(itemStack) || Toolctrl.isaxe(itemStack) || Toolctrl.isHoe(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.DEPTH_STRIDER) == true) {
            return Toolctrl.isBoot(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.CHANNELING) == true) {
            return Toolctrl.isTridient(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.PROTECTION_EXPLOSIONS) == true) {
            return Toolctrl.isArmor(itemStack);
        }
        if (meta.hasStoredEnchant(Enchantment.DAMAGE_ARTHROPODS) == true) {
            return Toolctrl.isSword(itemStack);
        }
        // Reached only when the meta holds none of the enchantments listed above. This covers an
        // empty book and one holding only unlisted enchantments such as MENDING or FROST_WALKER,
        // and all of these return false.
        return false;
    }
}
