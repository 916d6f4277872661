package com.JalvoNex.PlusEnchants.Events.Armor;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Fires ArmorEquipEvent when a player puts armor on or takes it off by clicking in the inventory
 * or by right-clicking with armor in the hand. The event fires before the server moves the item.
 */
public class ArmorListener implements Listener {

    private final List<String> blocked;

    public ArmorListener(List<String> blocked) {
        this.blocked = blocked;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        ItemStack current = piece(e.getCurrentItem());

        if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
            // Raw slots 5 to 8 of the player's own inventory view are helmet, chestplate,
            // leggings and boots.
            ItemStack cursor = piece(e.getCursor());
            if (!e.isShiftClick() && cursor != null) {
                // The server only accepts a cursor item of the slot's kind.
                if (kind(cursor) == e.getRawSlot() - 5) {
                    fire(player, current, cursor);
                }
                return;
            }
            if (current != null) {
                fire(player, current, null);
            }
            return;
        }

        // Shift-click in the player's own inventory moves armor into its slot when that slot is
        // empty. Raw slots 0 to 4 are the crafting grid, whose items go to the inventory instead.
        if (e.isShiftClick() && e.getView().getType() == InventoryType.CRAFTING && e.getRawSlot() > 8 && current != null) {
            int kind = kind(current);
            if (kind >= 0 && worn(player, kind) == null) {
                fire(player, null, current);
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && blocked.contains(e.getClickedBlock().getType().name())) {
            return;
        }
        ItemStack item = piece(e.getItem());
        if (item == null) {
            return;
        }
        int kind = kind(item);
        // Right-click only equips into an empty slot.
        if (kind >= 0 && worn(e.getPlayer(), kind) == null) {
            fire(e.getPlayer(), null, item);
        }
    }

    private void fire(Player player, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        Bukkit.getPluginManager().callEvent(new ArmorEquipEvent(player, oldArmorPiece, newArmorPiece));
    }

    /**
     * Null for an empty stack, so events carry null for an empty slot or hand.
     */
    private static ItemStack piece(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return null;
        }
        return item;
    }

    /**
     * 0 helmet, 1 chestplate, 2 leggings, 3 boots, -1 for anything else.
     */
    public static int kind(ItemStack item) {
        String name = item.getType().name();
        if (name.endsWith("_HELMET")) return 0;
        if (name.endsWith("_CHESTPLATE") || name.equals("ELYTRA")) return 1;
        if (name.endsWith("_LEGGINGS")) return 2;
        if (name.endsWith("_BOOTS")) return 3;
        return -1;
    }

    private static ItemStack worn(Player player, int kind) {
        switch (kind) {
            case 0: return piece(player.getInventory().getHelmet());
            case 1: return piece(player.getInventory().getChestplate());
            case 2: return piece(player.getInventory().getLeggings());
            default: return piece(player.getInventory().getBoots());
        }
    }
}
