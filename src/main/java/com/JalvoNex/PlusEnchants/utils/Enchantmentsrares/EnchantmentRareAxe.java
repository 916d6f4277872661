/*
 * Collects the custom enchantments usable on axes, grouped by rarity, and merges the super rare,
 * rare and normal groups into one list. The constructor runs the sorting pass once and then fills
 * Encs from the maps, so every field is complete when construction returns. Curse entries are kept
 * only in their own map.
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

public class EnchantmentRareAxe {
		
	    /**
	     * Keys are dense indexes from 0 to size minus one, in visit order; for example, super rare
	     * A then C gives {0=A, 1=C}.
	     */
	    public Map<Integer, CustomEnchantments> SuperRare = new HashMap<Integer, CustomEnchantments>();
	    public Map<Integer, CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
	    public Map<Integer, CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
	    public Map<Integer, CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
	    public List<Enchantment> Encs = new ArrayList<>();

	    int i = 0, r = 0, n = 0, c = 0;
	    private void Rarity() {
	    	for(CustomEnchantments e :CustomEnchantments.valuess()) {
	    		if(e.getConfigPath() == null) {
	    			if(e.getRarity() == null) {
	    				continue;
	    			}	
	    		// Because && binds tighter than ||, this reads as tool1 == AXE or (tool2 is
	    		// non-null and equals AXE).
	    		if(e.getTool1() == Tool.AXE || e.getTool2() != null && e.getTool2() == Tool.AXE) {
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
	    		if(e.getConfigPath() != null) {
	    			// Configured enchantments are sorted only when encAllow accepts them;
	    			// unconfigured ones skip this check.
	    			if(Enchantments.encAllow(e)) {
	    				if(e.getRarity() == null) {
                            continue;
                        }
	    				if(e.getTool1() == Tool.AXE || e.getTool2() != null && e.getTool2() == Tool.AXE) {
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
	    	// The counters are reset, so a repeat call would restart keys at 0 and overwrite
	    	// entries rather than append them.
	    	i = 0;
	    	r = 0;
	    	n = 0;
	    	c = 0;
	    	
	    }
	    public EnchantmentRareAxe () {
	    	Rarity();
	    	Encs.addAll(SuperRare.values());
	    	Encs.addAll(Rare.values());
	    	Encs.addAll(Normal.values());
	    }
}
