// Stand-in for the server API: an anvil's two input slots and result slot, with its rename text
// and repair cost.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class AnvilInventory extends Inventory {
    private String renameText;
    private int repairCost;

    public AnvilInventory(InventoryHolder holder) {
        super(holder, 3, "Repair & Name", InventoryType.ANVIL);
    }

    public String getRenameText() {
        return renameText;
    }

    /** Stand-in only: the name that the player typed. */
    public void setRenameText(String text) {
        renameText = text;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int levels) {
        repairCost = levels;
    }
}
