/*
 * Builds colored lore lines for custom enchantments. The display name comes from
 * Enchantments.getName, and falls back to the enchantment's own getName when that call throws.
 * Each addelores overload then picks a color by enchantment and appends the line to the shared
 * static lore list. That list keeps every entry across calls, because nothing in this class clears
 * it. Eight listed enchantments get a fixed color and no level, and all others are gray.
 */
package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class Lores {

    /**
     * Public, static and shared by every caller. The addelores methods only append to it, so lines
     * from earlier calls remain.
     */
    public static List<String> lore = new ArrayList<>();

    /**
     * Returns the gray-prefixed display name without a level numeral and without touching the
     * shared lore list.
     */
    public static String getName(CustomEnchantments enchantments) {
        String lore;
        try {
            lore = Enchantments.getName(enchantments);
        } catch (Exception e) {
            lore = enchantments.getName();
        }

        return ChatColor.GRAY + lore;

    }

    /**
     * The eight named enchantments are checked first, so they get their color and no numeral at
     * any level. Any other enchantment gets a gray line with a Roman numeral: for example, level 3
     * gives the name followed by " III". A level below 1 or above 9 appends nothing.
     */
    public static void addelores(CustomEnchantments enchantments, int level) {
        String lore;
        try {
            lore = Enchantments.getName(enchantments);
        } catch (Exception e) {
            lore = enchantments.getName();
        }

        if (enchantments.equals(CustomEnchantments.Hunger)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Soul)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Scalearmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Tribalarmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Thiefarmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Hellfire)) {
            Lores.lore.add(ChatColor.DARK_RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Armless)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Breaklessness)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else if (level == 1) {
            Lores.lore.add(ChatColor.GRAY + lore + " I");
        } else if (level == 2) {
            Lores.lore.add(ChatColor.GRAY + lore + " II");
        } else if (level == 3) {
            Lores.lore.add(ChatColor.GRAY + lore + " III");
        } else if (level == 4) {
            Lores.lore.add(ChatColor.GRAY + lore + " IV");
        } else if (level == 5) {
            Lores.lore.add(ChatColor.GRAY + lore + " V");
        } else if (level == 6) {
            Lores.lore.add(ChatColor.GRAY + lore + " VI");
        } else if (level == 7) {
            Lores.lore.add(ChatColor.GRAY + lore + " VII");
        } else if (level == 8) {
            Lores.lore.add(ChatColor.GRAY + lore + " VIII");
        } else if (level == 9) {
            Lores.lore.add(ChatColor.GRAY + lore + " IX");
        }
    }

    /**
     * Uses the same color choice as the level overload, but every other enchantment gets a gray
     * line with no numeral. Exactly one line is therefore appended on each call.
     */
    public static void addelores(CustomEnchantments enchantments) {
        String lore;
        try {
            lore = Enchantments.getName(enchantments);
        } catch (Exception e) {
            lore = enchantments.getName();
        }

        if (enchantments.equals(CustomEnchantments.Hunger)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Soul)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Scalearmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Tribalarmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Thiefarmor)) {
            Lores.lore.add(ChatColor.GOLD + lore);
        } else if (enchantments.equals(CustomEnchantments.Hellfire)) {
            Lores.lore.add(ChatColor.DARK_RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Armless)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else if (enchantments.equals(CustomEnchantments.Breaklessness)) {
            Lores.lore.add(ChatColor.RED + lore);
        } else {
            Lores.lore.add(ChatColor.GRAY + lore);
        }
    }
}
