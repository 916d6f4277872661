/*
 * Builds a catalogue of every custom enchantment regardless of tool, grouped by rarity, plus a
 * combined list and set. The constructor sorts first, then appends all four rarity groups to Encs
 * and copies Encs into the enchantments set. The deprecated getRarity does the reverse lookup by
 * scanning the maps.
 */
package com.JalvoNex.PlusEnchants.utils.Enchantmentsrares;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

@SuppressWarnings("deprecation")
public class Enchantmentrare {

    public Map<Integer ,CustomEnchantments> SuperRare = new HashMap<Integer ,CustomEnchantments>();
    public Map<Integer ,CustomEnchantments> Rare = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer ,CustomEnchantments> Normal = new HashMap<Integer, CustomEnchantments>();
    public Map<Integer ,CustomEnchantments> Curse = new HashMap<Integer, CustomEnchantments>();
    public Set<Enchantment> enchantments = new HashSet<>();
    public List<Enchantment> Encs = new ArrayList<>();
    /**
     * Next key for each rarity map; all are reset to 0 once the pass ends.
     */
    int i = 0, r = 0, n = 0, c = 0;
    private void Rarity() {

    	// No tool is checked here: any entry with a rarity is sorted, and configured entries also
    	// need encAllow.
    	for(CustomEnchantments e :CustomEnchantments.valuess()) {
    		if(e.getConfigPath() == null) {
    			if(e.getRarity() == null) {
    				continue;
    			}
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
    		if(e.getConfigPath() != null) {
    			if(Enchantments.encAllow(e)) {
    				if(e.getRarity() == null) {
    					continue;
    				}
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
    	i = 0;
    	r = 0;
    	n = 0;
    	c = 0;

    }
    
    public Enchantmentrare () {
    	Rarity();
    	Encs.addAll(SuperRare.values());
    	Encs.addAll(Rare.values());
    	Encs.addAll(Normal.values());
    	Encs.addAll(Curse.values());
    	// The set holds the same elements as Encs and answers contains checks by hash instead of
    	// by list scan.
    	enchantments.addAll(Encs);
    }

    @Deprecated
	public Rarity getRarity(CustomEnchantments enchantment) {
    	// The maps are searched in the order super rare, rare, normal, curse; containsValue scans
    	// every value, so each call is linear in the map sizes.
    	if(SuperRare.containsValue(enchantment)) {
    		return Rarity.SUPER_RARE;
    	}
    	if(Rare.containsValue(enchantment)) {
    		return Rarity.RARE;
    	}
    	if(Normal.containsValue(enchantment)) {
    		return Rarity.NORMAL;
    	}
    	if(Curse.containsValue(enchantment)) {
    		return Rarity.CURSE;
    	}
    		// Null means the enchantment was never sorted, for example because it had no rarity or
    		// encAllow rejected it.
    		return null;
	}
}
