// Stand-in for the server API: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
    /** Stand-in only: the fresh meta of a new stack of this type; AIR has none. */
    static ItemMeta forType(Material type) {
        if (type == Material.AIR) {
            return null;
        }
        if (type == Material.ENCHANTED_BOOK) {
            return new SimpleItemMeta.Book();
        }
        if (type == Material.FIREWORK_ROCKET) {
            return new SimpleItemMeta.Rocket();
        }
        return type.isDamageable() ? new SimpleItemMeta.Damage() : new SimpleItemMeta();
    }

    /** Stand-in only: takes over another meta's values, as far as this kind of meta holds them. */
    void copyFrom(ItemMeta other);

    /** Stand-in only: whether nothing is set. */
    boolean isEmpty();

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLocalizedName();

    String getLocalizedName();

    void setLocalizedName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    boolean hasEnchant(Enchantment enchantment);

    int getEnchantLevel(Enchantment enchantment);

    Map<Enchantment, Integer> getEnchants();

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment enchantment);

    boolean isUnbreakable();

    void setUnbreakable(boolean unbreakable);

    ItemMeta clone();
}
