/*
 * Gathers the custom enchantments that apply to pickaxes into four rarity maps and one combined
 * list. The constructor runs the single private pass that fills the maps. It then appends the
 * super rare, rare, normal and curse entries to Encs in that order, so Encs holds every sorted
 * entry.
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

public class EnchantmentRarePickaxe {
	
    public Map<Integer, CustomEnchantments> SuperRare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
    public List<Enchantment> Encs = new ArrayList<>();

    
    /**
     * Per-map key counters; each starts at 0 and ends equal to its map's size before the reset
     * below.
     */
    int i = 0, r = 0, n = 0, c = 0;
    private void Rarity() {
    	for(CustomEnchantments e :CustomEnchantments.valuess()) {
    		if(e.getConfigPath() == null) {
    			// Entries without a rarity are skipped entirely, so they appear in no map and not
    			// in Encs.
    			if(e.getRarity() == null) {
    				continue;
    			}	
    		if(e.getTool1() == Tool.PICKAXE || e.getTool2() != null && e.getTool2() == Tool.PICKAXE) {
    			// Only one of these four checks can match, so each entry lands in at most one map.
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
    			// Entries with a config path must also pass encAllow before they are sorted.
    			if(Enchantments.encAllow(e)) {
    				if(e.getRarity() == null) {
                        continue;
                    }
    				if(e.getTool1() == Tool.PICKAXE || e.getTool2() != null && e.getTool2() == Tool.PICKAXE) {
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
    public EnchantmentRarePickaxe () {
    	Rarity();
    	Encs.addAll(SuperRare.values());
    	Encs.addAll(Rare.values());
    	Encs.addAll(Normal.values());
    	Encs.addAll(Curse.values());
    }
}
