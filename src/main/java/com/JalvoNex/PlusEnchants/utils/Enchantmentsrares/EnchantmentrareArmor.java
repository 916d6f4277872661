/*
 * Selects the custom enchantments that fit armor, as their first tool or, when set, as their
 * second tool, and files each one under its rarity. The constructor then lists the super rare,
 * rare, normal and curse entries in Encs, so the armor list includes curses. Map keys come from
 * per-rarity counters during the single sorting pass.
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

public class EnchantmentrareArmor {
	
    /**
     * Each map goes from a 0-based index to an enchantment; for example, normal armor enchantments
     * X, Y and Z visited in that order give {0=X, 1=Y, 2=Z}.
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
        			// A missing rarity skips the entry, even when it targets armor.
        			if(e.getRarity() == null) {
        				continue;
        			}	
        		if(e.getTool1() == Tool.ARMOR || e.getTool2() != null && e.getTool2() == Tool.ARMOR) {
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
        			// The allow check applies only to configured enchantments.
        			if(Enchantments.encAllow(e)) {
        				if(e.getRarity() == null) {
                            continue;
                        }
        				if(e.getTool1() == Tool.ARMOR || e.getTool2() != null && e.getTool2() == Tool.ARMOR) {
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
        	// The counters are cleared so they are back at 0 after the constructor finishes.
        	i = 0;
        	r = 0;
        	n = 0;
        	c = 0;
        	
        }
        public EnchantmentrareArmor () {
        	Rarity();
        	// Entries go into Encs by rarity: super rare first, curses last.
        	Encs.addAll(SuperRare.values());
        	Encs.addAll(Rare.values());
        	Encs.addAll(Normal.values());
        	Encs.addAll(Curse.values());
        }
}
