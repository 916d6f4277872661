/*
 * Holds the fixed description of one custom enchantment: a key in the minecraft namespace passed
 * to the CustomEnchantments superclass, a display name, a maximum level, a rarity, one or two Tool
 * values and an optional config path. The four constructors differ only in whether they set Tool2
 * and ConfigPath, and any they skip stay null. The deprecated methods return fixed answers instead
 * of stored values.
 */
package com.JalvoNex.PlusEnchants;

import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public class enchantmentwrapper
        extends CustomEnchantments {
    private final String name;
    private final int maxLevel;
    private final Rarity rarity;
    private final Tool Tool1;
    /**
     * Not final, because the single-tool constructors leave it unset; getTool2 then returns null.
     */
    private Tool Tool2;
    /**
     * Null for wrappers built without a config path, so getConfigPath can return null.
     */
    private String ConfigPath;

    public enchantmentwrapper(String key, String name, int maxLevel, Rarity rarity, Tool Tool1 ) {
        // NamespacedKey.minecraft puts the key in the minecraft namespace. The display name is
        // stored apart from it.
        super(NamespacedKey.minecraft(key));
        this.name = name;
        this.maxLevel = maxLevel;
        this.rarity = rarity;
        this.Tool1 = Tool1;
    }
    public enchantmentwrapper(String key, String name, int maxLevel, Rarity rarity, Tool Tool1, Tool Tool2) {
        super(NamespacedKey.minecraft(key));
        this.name = name;
        this.maxLevel = maxLevel;
        this.rarity = rarity;
        this.Tool1 = Tool1;
        this.Tool2 = Tool2;
    }
    public enchantmentwrapper(String key, String name, int maxLevel, Rarity rarity, Tool Tool1, String ConfigPath ) {
        super(NamespacedKey.minecraft(key));
        this.name = name;
        this.maxLevel = maxLevel;
        this.rarity = rarity;
        this.Tool1 = Tool1;
        this.ConfigPath = ConfigPath;
    }
    public enchantmentwrapper(String key, String name, int maxLevel, Rarity rarity, Tool Tool1, Tool Tool2, String ConfigPath) {
        super(NamespacedKey.minecraft(key));
        this.name = name;
        this.maxLevel = maxLevel;
        this.rarity = rarity;
        this.Tool1 = Tool1;
        this.Tool2 = Tool2;
        this.ConfigPath = ConfigPath;
    }

    public String getName() {
        return this.name;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    /**
     * Fixed at 0 for every wrapper, whatever maxLevel is.
     */
    public int getStartLevel() {
        return 0;
    }
    public Rarity getRarity() {
        return this.rarity;
    }
    public Tool getTool1() {
        return this.Tool1;
    }
    public Tool getTool2() {
        return this.Tool2;
    }
    public String getConfigPath() {
        return this.ConfigPath;
    }



    @Deprecated
    public EnchantmentTarget getItemTarget() {
        return null;
    }

    @Deprecated
    public boolean isTreasure() {
        return false;
    }

    @Deprecated
    public boolean isCursed() {
        return false;
    }

    @Deprecated
    public boolean conflictsWith(Enchantment other) {
        return false;
    }

    /**
     * Returns false for every item. The items this enchantment fits are described only by Tool1
     * and Tool2.
     */
    @Deprecated
    public boolean canEnchantItem(ItemStack item) {
        return false;
    }
}
