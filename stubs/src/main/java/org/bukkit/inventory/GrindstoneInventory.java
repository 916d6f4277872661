// Stand-in for the server API: a grindstone's two input slots and result slot.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class GrindstoneInventory extends Inventory {
    public GrindstoneInventory(InventoryHolder holder) {
        super(holder, 3, "Repair & Disenchant", InventoryType.GRINDSTONE);
    }
}
