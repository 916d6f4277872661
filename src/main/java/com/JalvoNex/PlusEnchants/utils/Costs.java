package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;

public class Costs {
    public static int cost;
    private static PlusEnchants plusEnchants;
    public Costs(PlusEnchants plusEnchants){
        Costs.plusEnchants = plusEnchants;
    }
    /**
     * Adds the result to the static running total cost rather than returning it. When the config
     * flag is off, nothing is added. Needs the constructor to have run first.
     */
    public static void cost(CustomEnchantments enchantment) {
        if (!plusEnchants.getConfig().getBoolean("Anvil.Allow-EnchantmentPlus-costs")) {
            return;
        }
        Enchantmentrare enc = new Enchantmentrare();
        // The highest tier is checked first, so an enchantment in several maps gets that tier's
        // value. An enchantment found in none adds nothing.
        if (enc.SuperRare.containsValue(enchantment)) {
            cost = cost + 10;
        } else if (enc.Rare.containsValue(enchantment)) {
            cost = cost + 4;
        } else if (enc.Normal.containsValue(enchantment)) {
            cost = cost + 2;
        } else if (enc.Curse.containsValue(enchantment)) {
            cost++;
        }
    }
}
