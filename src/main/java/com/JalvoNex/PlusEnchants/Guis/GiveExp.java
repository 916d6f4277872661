package com.JalvoNex.PlusEnchants.Guis;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Rarity;

/**
 * Recycle experience is kept in static counters shared by every caller and never reset by these
 * adders.
 */
public class GiveExp {
    public static int give = 0;
    public static int give2 = 0;
    /**
     * Adds the rarity's recycle amount plus the level to give. For example, Rare set to 5 at level
     * 3 adds 8.
     */
    public static void Giveexp(CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            give += ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.RARE){
            give += ShopGetter.getRCost(Rarity.RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            give += ShopGetter.getRCost(Rarity.NORMAL) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            give += ShopGetter.getRCost(Rarity.CURSE) + enclvl;
        }
    }
    /**
     * Exact inverse of Giveexp, so an add and a remove with the same arguments cancel out.
     */
    public static void removeexp(CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            give -= ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.RARE){
            give -= ShopGetter.getRCost(Rarity.RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            give -= ShopGetter.getRCost(Rarity.NORMAL) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            give -= ShopGetter.getRCost(Rarity.CURSE) + enclvl;
        }
    }
    /**
     * Adds this enchantment's value to give2, the running total that the grindstone gives and resets.
     */
    public static void GiveEXp(CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            give2 += ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.RARE){
            give2 += ShopGetter.getRCost(Rarity.RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            give2 += ShopGetter.getRCost(Rarity.NORMAL) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            give2 += ShopGetter.getRCost(Rarity.CURSE) + enclvl;
        }
    }

}
