// Stand-in for the server API: a thrown projectile that carries its item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ThrowableProjectile {
    ItemStack getItem();

    void setItem(ItemStack item);
}
