package com.JalvoNex.PlusEnchants.Events.Armor;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Fired when a player puts on or takes off a piece of armor, before the armor slot changes.
 */
public class ArmorEquipEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final ItemStack oldArmorPiece;
    private final ItemStack newArmorPiece;

    public ArmorEquipEvent(Player player, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        super(player);
        this.oldArmorPiece = oldArmorPiece;
        this.newArmorPiece = newArmorPiece;
    }

    /**
     * The piece in the slot before the change, or null when the slot was empty.
     */
    public ItemStack getOldArmorPiece() {
        return oldArmorPiece;
    }

    /**
     * The piece being put on, or null when a piece comes off.
     */
    public ItemStack getNewArmorPiece() {
        return newArmorPiece;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
