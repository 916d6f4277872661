/*
 * Declares how tools and books are registered under a Rarity, with a general add plus separate
 * entry points for librarian, weponsmith, toolsmith and armorer books.
 */
package com.JalvoNex.PlusEnchants.Supports.Support;

import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;

import org.bukkit.inventory.ItemStack;

public interface Supports {

    void addSupport(Rarity rarity, Tool tool);

    void addLibrarian(Rarity rarity, ItemStack book);

    void addWeponsmith(Rarity rarity, ItemStack book);

    void addToolSmith(Rarity rarity, ItemStack book);

    void addArmorer(Rarity rarity, ItemStack book);

    void add(ItemStack is, Rarity rarity);

}
