// Stand-in for the server API: a thrown trident, which carries the trident item.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Trident extends AbstractArrow implements ThrowableProjectile {
    private ItemStack item = new ItemStack(Material.TRIDENT);

    public Trident() {
        super(EntityType.TRIDENT);
        setDamage(8);
    }

    @Override
    public ItemStack getItem() {
        return item.clone();
    }

    @Override
    public void setItem(ItemStack item) {
        this.item = item.clone();
    }
}
