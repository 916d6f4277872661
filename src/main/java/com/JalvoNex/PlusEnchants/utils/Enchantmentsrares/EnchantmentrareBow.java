/*
 * Produces the bow enchantment pool: custom enchantments whose first tool, or non-null second
 * tool, is BOW are split into super rare, rare, normal and curse maps. Entries with a config path
 * must also pass encAllow, while entries without one need only a rarity. The constructor runs this
 * pass and then appends all four maps to Encs, curses included.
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

public class EnchantmentrareBow {
	
    public Map<Integer, CustomEnchantments> SuperRare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer, CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
    public List<Enchantment> Encs = new ArrayList<>();

            
            /**
             * Key counters for the four maps, advanced only when an entry is stored.
             */
            int i = 0, r = 0, n = 0, c = 0;
            private void Rarity() {
            	for(CustomEnchantments e :CustomEnchantments.valuess()) {
            		if(e.getConfigPath() == null) {
            			if(e.getRarity() == null) {
            				continue;
            			}	
            		// Read as tool1 == BOW || (tool2 != null && tool2 == BOW), since && binds
            		// tighter than ||.
            		if(e.getTool1() == Tool.BOW || e.getTool2() != null && e.getTool2() == Tool.BOW) {
            			// Rarity values other than these four store nothing; an entry with RARE
            			// increments only r.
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
            			if(Enchantments.encAllow(e)) {
            				// A configured bow enchantment that has no rarity is skipped even
            				// after passing encAllow.
            				if(e.getRarity() == null) {
                                continue;
                            }
            				if(e.getTool1() == Tool.BOW || e.getTool2() != null && e.getTool2() == Tool.BOW) {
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
            	// Zeroing the counters means a second call would reuse keys from 0 and replace
            	// earlier entries.
            	i = 0;
            	r = 0;
            	n = 0;
            	c = 0;
            	
            }
            public EnchantmentrareBow () {
            	Rarity();
            	// Encs starts with the super rare entries, then rare, normal and curse.
            	Encs.addAll(SuperRare.values());
            	Encs.addAll(Rare.values());
            	Encs.addAll(Normal.values());
            	Encs.addAll(Curse.values());
            }
}
