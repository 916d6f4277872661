// Stand-in for the server API: a loot table fills a container.
package org.bukkit.event.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class LootGenerateEvent extends Event implements Cancellable {
    private final World world;
    private final InventoryHolder holder;
    private List<ItemStack> loot;
    private boolean cancelled;

    public LootGenerateEvent(World world, InventoryHolder holder, List<ItemStack> items) {
        this.world = world;
        this.holder = holder;
        this.loot = items;
    }

    public World getWorld() {
        return world;
    }

    public InventoryHolder getInventoryHolder() {
        return holder;
    }

    public List<ItemStack> getLoot() {
        return loot;
    }

    /**
     * Swaps in a new list and throws on null; Bukkit refills its own list, treating null as none.
     */
    public void setLoot(Collection<ItemStack> loot) {
        this.loot = new ArrayList<>(loot);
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
