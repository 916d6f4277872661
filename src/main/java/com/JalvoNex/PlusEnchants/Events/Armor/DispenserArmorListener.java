package com.JalvoNex.PlusEnchants.Events.Armor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseArmorEvent;

/**
 * Fires ArmorEquipEvent when a dispenser puts armor on a player. A dispenser only fills an empty
 * slot, so there is no old piece.
 */
public class DispenserArmorListener implements Listener {

    @EventHandler
    public void onDispenseArmor(BlockDispenseArmorEvent e) {
        if (!(e.getTargetEntity() instanceof Player)) {
            return;
        }
        Bukkit.getPluginManager().callEvent(new ArmorEquipEvent((Player) e.getTargetEntity(), null, e.getItem()));
    }
}
