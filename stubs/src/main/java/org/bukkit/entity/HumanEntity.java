// Stand-in for the server API: a human with an inventory, a game mode and an open menu.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openView;
    private ItemStack cursor;

    public HumanEntity(EntityType type) {
        super(type);
    }

    @Override
    public PlayerInventory getInventory() {
        return (PlayerInventory) getEquipment();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openView = new InventoryView(inventory, getInventory(), this);
        return openView;
    }

    /** The open menu, or the player's own inventory view when none is open. */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : ownView();
    }

    public void closeInventory() {
        openView = null;
    }

    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(org.bukkit.Material.AIR) : cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    /** The player's own view, kept as the server keeps the 2x2 crafting grid between clicks. */
    private InventoryView ownView;

    private InventoryView ownView() {
        if (ownView == null) {
            ownView = new InventoryView(null, getInventory(), this);
        }
        return ownView;
    }
}
