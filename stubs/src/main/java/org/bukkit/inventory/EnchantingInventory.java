// Stand-in for the server API: an enchanting table's item slot and lapis slot.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class EnchantingInventory extends Inventory {
    public EnchantingInventory(InventoryHolder holder) {
        super(holder, 2, "Enchant", InventoryType.ENCHANTING);
    }
}
