/*
 * Adds a custom enchanted book to generated loot when "loot.enabled" is set. One roll picks at
 * most one rarity band, for which support.add receives the new book. support.Loot then gets the
 * event's own loot appended, is set as the event's loot and is cleared.
 */
package com.JalvoNex.PlusEnchants.Supports;

import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.Supports.Support.Support;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;

public class LootGenerateSupport implements Listener {
    private PlusEnchants plusEnchants;


    public LootGenerateSupport(PlusEnchants plusEnchants) {
        this.plusEnchants = plusEnchants;

    }

    @EventHandler
    public void LootgenerateSupport(LootGenerateEvent e) {

        if(!plusEnchants.getConfig().getBoolean("loot.enabled")){
            return;
        }

       Support support = new Support(plusEnchants);




        ItemStack itemStack = new ItemStack(Material.ENCHANTED_BOOK);

        Random random = new Random();

        int upperbound = 21;
        // Of the 21 values, 5 is super rare, 4, 6 and 8 are rare, 7 and 9 are curse, and eight
        // values are normal; 0, 2, 12, 14, 16, 18 and 20 add nothing.
        int rarepicker = random.nextInt(upperbound);

        boolean SuperRare = rarepicker == 5;
        boolean Rare = rarepicker == 4 || rarepicker == 6 || rarepicker == 8;
        boolean Curse = rarepicker == 7 || rarepicker == 9;
        boolean Normal = rarepicker == 1 || rarepicker == 11|| rarepicker == 3|| rarepicker == 13|| rarepicker == 15|| rarepicker == 17|| rarepicker == 10|| rarepicker == 19;

        if(SuperRare){
            support.add(itemStack,Rarity.SUPER_RARE);
        }

        if(Rare){
            support.add(itemStack,Rarity.RARE);
        }

        if(Normal){
            support.add(itemStack,Rarity.NORMAL);
        }

        if (Curse){
            support.add(itemStack,Rarity.CURSE);
        }
        // Whatever support.add placed in support.Loot comes first, followed by the original loot.
        support.Loot.addAll(e.getLoot());
        e.setLoot(support.Loot);
        support.Loot.clear();

    }
}
