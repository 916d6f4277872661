// Stand-in for the server API: the kinds of item an enchantment may go on.
package org.bukkit.enchantments;

import org.bukkit.Material;

public enum EnchantmentTarget {
    ARMOR("_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS"), ARMOR_FEET("_BOOTS"), ARMOR_HEAD("_HELMET"),
    WEAPON("_SWORD"), TOOL("_PICKAXE", "_SHOVEL", "_AXE", "_HOE"), BOW("BOW"), FISHING_ROD("FISHING_ROD"),
    BREAKABLE(), TRIDENT("TRIDENT"), CROSSBOW("CROSSBOW");

    private final String[] suffixes;

    EnchantmentTarget(String... suffixes) {
        this.suffixes = suffixes;
    }

    /**
     * Matches by material-name suffix rather than by Bukkit's fixed material lists.
     */
    public boolean includes(Material item) {
        if (this == BREAKABLE) {
            return item.isDamageable();
        }
        for (String suffix : suffixes) {
            if (item.name().endsWith(suffix) && !(suffix.equals("BOW") && item == Material.CROSSBOW)) {
                return true;
            }
        }
        return false;
    }
}
