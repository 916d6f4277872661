package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Hunger implements Listener{

    private PlusEnchants PlusEnchants;

    public Hunger(PlusEnchants plusEnchants) {
        PlusEnchants = plusEnchants;
    }

    /**
     * Players whose drain runs, so equipping again cannot start a second one.
     */
    List<Player> list = new ArrayList<Player>();

    @EventHandler
    public void Hungerenc(ArmorEquipEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Hunger)) return;

        if (e.getNewArmorPiece() == null) return;
        if (e.getNewArmorPiece().getItemMeta() == null) return;
        // Only a helmet starts the drain.
        if (!Toolctrl.isHelmet(e.getNewArmorPiece())) return;

        if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Hunger) || list.contains(e.getPlayer())) return;
        list.add(e.getPlayer());
        // Repeats every 200 ticks (10 s), starting 1 tick after equipping, and removes one food
        // point each run.
        new BukkitRunnable() {
            public void run() {

                // The task ends itself once the player quit or the helmet is gone or no longer
                // carries the enchant. A missing helmet or meta shows up as a NullPointerException
                // and ends it too.
                try{
                    if (!list.contains(e.getPlayer()) || !e.getPlayer().getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Hunger)) {
                        list.remove(e.getPlayer());
                        cancel();
                        return;
                    }
                }catch (NullPointerException ex){
                    list.remove(e.getPlayer());
                    cancel();
                    return;
                }
                e.getPlayer().setFoodLevel(e.getPlayer().getFoodLevel() - 1);
            }
        }.runTaskTimer(PlusEnchants, 1, 200);
    }

    @EventHandler
    public void quit(PlayerQuitEvent e){
        list.remove(e.getPlayer());
    }


}
