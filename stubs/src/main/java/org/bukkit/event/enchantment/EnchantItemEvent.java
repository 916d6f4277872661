// Stand-in for the server API: an item is enchanted at an enchanting table.
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends Event implements Cancellable {
    private final Player enchanter;
    private final InventoryView view;
    private final Block table;
    private final ItemStack item;
    private int level;
    private final Map<Enchantment, Integer> enchants;
    private final int button;
    private boolean cancelled;

    public EnchantItemEvent(Player enchanter, InventoryView view, Block table, ItemStack item, int level,
            Map<Enchantment, Integer> enchants, int button) {
        this.enchanter = enchanter;
        this.view = view;
        this.table = table;
        this.item = item;
        this.level = level;
        // The map is kept exactly as passed, so changes made through getEnchantsToAdd also change
        // the caller's map; Bukkit instead copies it into a new HashMap in the constructor.
        this.enchants = enchants;
        this.button = button;
    }

    public Player getEnchanter() {
        return enchanter;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Block getEnchantBlock() {
        return table;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getExpLevelCost() {
        return level;
    }

    public void setExpLevelCost(int level) {
        this.level = level;
    }

    public Map<Enchantment, Integer> getEnchantsToAdd() {
        return enchants;
    }

    public int whichButton() {
        return button;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
