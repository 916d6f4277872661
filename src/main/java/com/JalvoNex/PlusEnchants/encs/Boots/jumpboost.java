/*
 * Gives a player Jump Boost II while boots carrying Jumpboost stay on. Each qualifying equip
 * starts a repeating task, owned by the plugin instance passed in, that renews a short effect. The
 * task cancels itself once the worn boots are gone or lose the enchantment. Equipping again starts
 * another task alongside any that are still running.
 */
package com.JalvoNex.PlusEnchants.encs.Boots;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class jumpboost implements Listener{
    /**
     * Plugin instance that the scheduler needs as the owner of the timer task.
     */
    private PlusEnchants PlusEnchants;

    public jumpboost(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }
    @EventHandler
    public void jumpboostenc(ArmorEquipEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Jumpboost)){
            return;
        }
        Player player = e.getPlayer();
        if (!Enchantutil.armorEquip(e, CustomEnchantments.Jumpboost)){
            return;
        }
        if (!Toolctrl.isBoot(e.getNewArmorPiece())){
            return;
        }
        // The first run comes 1 tick after the equip, then one every 100 ticks; the 101-tick
        // effect covers the gap. The task ends once the boots are off.
        new BukkitRunnable(){

            public void run(){
                // Reads the boots worn now, not the piece from the event, so swapping to plain
                // boots also ends the task.
                if (player.getInventory().getBoots() == null || !player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Jumpboost)){
                    cancel();
                    return;
                }
                // Amplifier 1 is Jump Boost II.
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,101,1));
            }
        }.runTaskTimer(PlusEnchants,1,100);
    }
}
