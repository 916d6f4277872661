/*
 * Keeps running tallies of recycle experience: each method reads the rarity's recycle.givenExp
 * amount through ShopGetter.getRCost and adds the enchantment level to it. Giveexp and removeexp
 * move a player's entry in give by that amount in opposite directions, so removeexp with the same
 * arguments undoes a Giveexp. addGrindstoneExp adds to one counter shared by everyone. The four
 * rarity checks are separate ifs, but a rarity equals at most one constant, so at most one branch
 * runs, and any other rarity, or null, changes nothing.
 */
package com.JalvoNex.PlusEnchants.Guis;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Recycle experience is kept per player in give, the grindstone's in the static counter
 * grindstoneExp; these adders never reset them.
 */
public class GiveExp {
    /**
     * merge with Integer::sum creates the entry on first use and adds to it afterwards.
     */
    public static Map<UUID, Integer> give = new HashMap<>();
    public static int grindstoneExp = 0;
    /**
     * Adds the rarity's recycle amount plus the level to the player's give. For example, Rare set
     * to 5 at level 3 adds 8.
     */
    public static void Giveexp(Player player, CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            give.merge(player.getUniqueId(), ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl, Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.RARE){
            give.merge(player.getUniqueId(), ShopGetter.getRCost(Rarity.RARE) + enclvl, Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            give.merge(player.getUniqueId(), ShopGetter.getRCost(Rarity.NORMAL) + enclvl, Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            give.merge(player.getUniqueId(), ShopGetter.getRCost(Rarity.CURSE) + enclvl, Integer::sum);
        }
    }
    /**
     * Subtracts instead of adding; with Rare set to 5, level 3 takes off 8. A player with no entry
     * starts negative, and an entry brought to 0 stays in the map, since Integer::sum never
     * returns null.
     */
    public static void removeexp(Player player, CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            give.merge(player.getUniqueId(), -(ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl), Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.RARE){
            give.merge(player.getUniqueId(), -(ShopGetter.getRCost(Rarity.RARE) + enclvl), Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            give.merge(player.getUniqueId(), -(ShopGetter.getRCost(Rarity.NORMAL) + enclvl), Integer::sum);
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            give.merge(player.getUniqueId(), -(ShopGetter.getRCost(Rarity.CURSE) + enclvl), Integer::sum);
        }
    }
    /**
     * Adds this enchantment's value to grindstoneExp, the running total that the grindstone gives
     * and resets.
     */
    public static void addGrindstoneExp(CustomEnchantments enchantment, int enclvl){
        if (enchantment.getRarity() == Rarity.SUPER_RARE){
            grindstoneExp += ShopGetter.getRCost(Rarity.SUPER_RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.RARE){
            grindstoneExp += ShopGetter.getRCost(Rarity.RARE) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.NORMAL){
            grindstoneExp += ShopGetter.getRCost(Rarity.NORMAL) + enclvl;
        }
        if (enchantment.getRarity() == Rarity.CURSE){
            grindstoneExp += ShopGetter.getRCost(Rarity.CURSE) + enclvl;
        }
    }

}
