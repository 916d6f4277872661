/*
 * Builds the sword enchantment pool: every custom enchantment whose first or second tool is SWORD
 * is bucketed by rarity. The super rare, rare and normal buckets are then joined into Encs. Curse
 * enchantments for swords are kept only in the Curse map. All work happens in the constructor.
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

public class EnchantmentRareSword {
    /**
     * Public, mutable maps from a 0-based index to the enchantment, filled only by the
     * constructor.
     */
    public Map<Integer, CustomEnchantments> SuperRare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
    public List<Enchantment> Encs = new ArrayList<>();
    
    int i = 0, r = 0, n = 0, c = 0;
    private void Rarity() {
    	for(CustomEnchantments e :CustomEnchantments.valuess()) {
    		// Unconfigured enchantments need only a rarity and a matching tool; this path has no
    		// encAllow check.
    		if(e.getConfigPath() == null) {
    			if(e.getRarity() == null) {
    				continue;
    			}	
    		if(e.getTool1() == Tool.SWORD || e.getTool2() != null && e.getTool2() == Tool.SWORD) {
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
    		// A configured enchantment is added only if encAllow returns true; with three allowed
    		// super rare sword enchantments, SuperRare ends with keys 0, 1 and 2.
    		if(e.getConfigPath() != null) {
    			if(Enchantments.encAllow(e)) {
    				if(e.getRarity() == null) {
                        continue;
                    }
    				if(e.getTool1() == Tool.SWORD || e.getTool2() != null && e.getTool2() == Tool.SWORD) {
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
    	i = 0;
    	r = 0;
    	n = 0;
    	c = 0;
    	
    }
    public EnchantmentRareSword () {
    	Rarity();
    	// Super rare entries come first in Encs, followed by rare, then normal.
    	Encs.addAll(SuperRare.values());
    	Encs.addAll(Rare.values());
    	Encs.addAll(Normal.values());
    }
}
