// Stand-in for the server API: an item lying in the world.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack stack;

    public Item() {
        this(new ItemStack(Material.STONE));
    }

    public Item(ItemStack stack) {
        super(EntityType.DROPPED_ITEM);
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() {
        return stack.clone();
    }

    public void setItemStack(ItemStack stack) {
        this.stack = stack.clone();
    }
}
