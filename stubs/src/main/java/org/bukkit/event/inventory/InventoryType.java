// Stand-in for the server API: kinds of inventory, and kinds of slot in a view.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, CRAFTING, ANVIL, GRINDSTONE, ENCHANTING, MERCHANT;

    public enum SlotType {
        RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL
    }
}
