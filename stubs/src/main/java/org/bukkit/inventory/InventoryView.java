// Stand-in for the server API: an open menu, its top inventory over the player's own, addressed
// by raw slot numbers. With no menu open, the top is the player's 2x2 crafting grid and the
// raw slots are 0 result, 1-4 grid, 5-8 armor (helmet first), 9-35 storage, 36-44 hotbar, 45 off hand.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
    private final Inventory top;
    private final PlayerInventory bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, PlayerInventory bottom, HumanEntity player) {
        this.top = top != null ? top : new Inventory(player, 5, "Crafting", InventoryType.CRAFTING);
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public InventoryType getType() {
        return top.getType();
    }

    public String getTitle() {
        return top.getTitle();
    }

    public int countSlots() {
        return top.getSize() + 36 + (getType() == InventoryType.CRAFTING ? 5 : 0);
    }

    /** The inventory that a raw slot belongs to. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0) {
            return null;
        }
        if (getType() == InventoryType.CRAFTING) {
            return rawSlot < 5 ? top : bottom;
        }
        return rawSlot < top.getSize() ? top : bottom;
    }

    /** The slot index, within its own inventory, of a raw slot. */
    public int convertSlot(int rawSlot) {
        if (getInventory(rawSlot) == top) {
            return rawSlot;
        }
        if (getType() == InventoryType.CRAFTING) {
            if (rawSlot <= 8) {
                return 44 - rawSlot;
            }
            if (rawSlot == 45) {
                return 40;
            }
            return rawSlot >= 36 ? rawSlot - 36 : rawSlot;
        }
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }

    public InventoryType.SlotType getSlotType(int rawSlot) {
        if (rawSlot < 0) {
            return InventoryType.SlotType.OUTSIDE;
        }
        if (getType() == InventoryType.CRAFTING && rawSlot < 9) {
            return rawSlot == 0 ? InventoryType.SlotType.RESULT
                    : rawSlot < 5 ? InventoryType.SlotType.CRAFTING : InventoryType.SlotType.ARMOR;
        }
        if (getInventory(rawSlot) == bottom) {
            return convertSlot(rawSlot) < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
        }
        return (getType() == InventoryType.ANVIL || getType() == InventoryType.GRINDSTONE) && rawSlot == 2
                ? InventoryType.SlotType.RESULT : InventoryType.SlotType.CONTAINER;
    }

    public ItemStack getItem(int rawSlot) {
        Inventory inventory = getInventory(rawSlot);
        return inventory == null ? null : inventory.getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item) {
        Inventory inventory = getInventory(rawSlot);
        if (inventory != null) {
            inventory.setItem(convertSlot(rawSlot), item);
        }
    }

    public ItemStack getCursor() {
        return player.getItemOnCursor();
    }

    public void setCursor(ItemStack item) {
        player.setItemOnCursor(item);
    }
}
