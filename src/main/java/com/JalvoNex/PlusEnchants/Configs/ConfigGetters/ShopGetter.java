/*
 * Static readers for the shop config, through the getConfig this class inherits from Shop: enable
 * flags for shop, recycle and lotto, and per-rarity amounts under shop.costs, lotto.costs and
 * recycle.givenExp. The three amount methods share one pattern. They pick the key for SUPER_RARE,
 * RARE, NORMAL or CURSE and read it as an int, returning 0 for any other rarity, for null, and for
 * any exception while reading. GiveExp builds its recycle totals from getRCost.
 */
package com.JalvoNex.PlusEnchants.Configs.ConfigGetters;

import com.JalvoNex.PlusEnchants.Configs.Shop;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Rarity;

public class ShopGetter extends Shop {
    public ShopGetter(PlusEnchants PlusEnchants) {
        super(PlusEnchants);
    }

    /**
     * A missing key reads as false, so a feature stays off until its flag is set.
     */
    public static boolean isEnabled(){
        return getConfig().getBoolean("shop.enabled");
    }
    public static boolean isRecycleEnabled(){
        return getConfig().getBoolean("recycle.enabled");
    }

    public static boolean isLottoEnabled(){
        return getConfig().getBoolean("lotto.enabled");
    }


    /**
     * With perlevel true the rarity is ignored and shop.costs.cost-per-level is returned. For
     * example, getCost(RARE, false) reads shop.costs.Rare while getCost(RARE, true) reads
     * cost-per-level. A missing key reads as 0.
     */
    public static int getCost(Rarity rarity,boolean perlevel){
        try{

            if(perlevel){
                return getConfig().getInt("shop.costs.cost-per-level");
            }

            if(rarity == Rarity.SUPER_RARE) {
                return getConfig().getInt("shop.costs.SuperRare");
            }
            if(rarity == Rarity.RARE) {
                return getConfig().getInt("shop.costs.Rare");
            }
            if(rarity == Rarity.NORMAL) {
                return getConfig().getInt("shop.costs.Normal");
            }
            if(rarity == Rarity.CURSE) {
                return getConfig().getInt("shop.costs.Curse");
            }
            return 0;
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * Same lookup as getCost, under lotto.costs.
     */
    public static int getLCost(Rarity rarity,boolean perlevel){
        try{

            if(perlevel){
                return getConfig().getInt("lotto.costs.cost-per-level");
            }

            if(rarity == Rarity.SUPER_RARE) {
                return getConfig().getInt("lotto.costs.SuperRare");
            }
            if(rarity == Rarity.RARE) {
                return getConfig().getInt("lotto.costs.Rare");
            }
            if(rarity == Rarity.NORMAL) {
                return getConfig().getInt("lotto.costs.Normal");
            }
            if(rarity == Rarity.CURSE) {
                return getConfig().getInt("lotto.costs.Curse");
            }
            return 0;
        }catch (Exception e){
            return 0;
        }
    }





    public static int getRCost(Rarity rarity){
        try{
            if(rarity == Rarity.SUPER_RARE) {
                return getConfig().getInt("recycle.givenExp.SuperRare");
            }
            if(rarity == Rarity.RARE) {
                return getConfig().getInt("recycle.givenExp.Rare");
            }
            if(rarity == Rarity.NORMAL) {
                return getConfig().getInt("recycle.givenExp.Normal");
            }
            if(rarity == Rarity.CURSE) {
                return getConfig().getInt("recycle.givenExp.Curse");
            }
            return 0;
        }catch (Exception e){
            return 0;
        }
    }
}
