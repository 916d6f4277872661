/*
 * Sorts the custom enchantments that list TRIDENT as either of their tools into rarity maps, then
 * joins the super rare, rare and normal maps into Encs. Curse-rarity trident enchantments are
 * mapped but left out of Encs. The constructor is the only caller of the sorting pass and runs it
 * before reading any map.
 */
package com.JalvoNex.PlusEnchants.utils.Enchantmentsrares;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentRareTrident {
	
    public Map<Integer, CustomEnchantments> SuperRare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
    public List<Enchantment> Encs = new ArrayList<>();

    /**
     * Running counters used as the next key for SuperRare, Rare, Normal and Curse.
     */
    int i = 0, r = 0, n = 0, c = 0;
    
    private void Rarity() {
    	for(CustomEnchantments e :CustomEnchantments.valuess()) {
    		if(e.getConfigPath() == null) {
    			if(e.getRarity() == null) {
    				continue;
    			}	
    		// Comparing a null tool2 with == just yields false, so this branch works without a
    		// null guard.
    		if(e.getTool1() == Tool.TRIDENT || e.getTool2() == Tool.TRIDENT) {
    			if(e.getRarity() == Rarity. SUPER_RARE) {
    				SuperRare.put(i, e);
    				i++;
    			}
    			if(e.getRarity() == Rarity.RARE) {
    				Rare.put(r, e);
    				r++;
    			}
    			if(e.getRarity() == Rarity.NORMAL) {
    				Normal.put(n, e);
    				n++;
    			}
    			if(e.getRarity() == Rarity.CURSE) {
    				Curse.put(c, e);
    				c++;
    			}
    			}
    		}
    		// Configured entries are gated by encAllow; the unconfigured entries above are not.
    		if(e.getConfigPath() != null) {
    			if(Enchantments.encAllow(e)) {
    				if(e.getRarity() == null) {
                        continue;
                    }
    				if(e.getTool1() == Tool.TRIDENT || e.getTool2() != null && e.getTool2() == Tool.TRIDENT) {
    					if(e.getRarity() == Rarity.SUPER_RARE) {
    						SuperRare.put(i, e);
    						i++;
    					}
    					if(e.getRarity() == Rarity.RARE) {
    						Rare.put(r, e);
    						r++;
    					}
    					if(e.getRarity() == Rarity.NORMAL) {
    						Normal.put(n, e);
    						n++;
    					}
    					if(e.getRarity() == Rarity.CURSE) {
    						Curse.put(c, e);
    						c++;
    					}
    				}
    			}
    		}
    	}
    	// After the reset the counters no longer match the map sizes, so read sizes from the maps
    	// themselves.
    	i = 0;
    	r = 0;
    	n = 0;
    	c = 0;
    	
    }
    public EnchantmentRareTrident () {
    	Rarity();
    	Encs.addAll(SuperRare.values());
    	Encs.addAll(Rare.values());
    	Encs.addAll(Normal.values());
    }
}
