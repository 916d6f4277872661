// Stand-in for the server API: a dispenser puts armor on an entity.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class BlockDispenseArmorEvent extends BlockEvent implements Cancellable {
    private final ItemStack item;
    private final LivingEntity target;
    private boolean cancelled;

    public BlockDispenseArmorEvent(Block block, ItemStack dispensed, LivingEntity target) {
        super(block);
        this.item = dispensed;
        this.target = target;
    }

    public ItemStack getItem() {
        return item.clone();
    }

    public LivingEntity getTargetEntity() {
        return target;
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
