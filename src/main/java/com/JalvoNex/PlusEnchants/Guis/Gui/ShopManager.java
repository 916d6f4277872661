package com.JalvoNex.PlusEnchants.Guis.Gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Splits the shop items into pages of perPage items, counted from 1.
 */
public class ShopManager {

    /**
     * A page is valid when at least one item falls on it.
     */
    public static boolean isPageValid(List<ItemStack> items, int page, int perPage) {
        if (page <= 0) return false;
        return items.size() > (page - 1) * perPage;
    }

    public static List<ItemStack> getPageItems(List<ItemStack> items, int page, int perPage) {
        List<ItemStack> pageItems = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < page * perPage && i < items.size(); i++) {
            pageItems.add(items.get(i));
        }
        return pageItems;
    }
}
