/*
 * Gives night vision to a player who equips a helmet with the nightvision enchant, and keeps it
 * topped up with a repeating task while that helmet is worn. No handle to the task is stored; each
 * task stops itself once the helmet is gone or no longer has the enchant.
 */
package com.JalvoNex.PlusEnchants.encs.Helmets;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class nightvision implements Listener{
    private PlusEnchants PlusEnchants;

    public nightvision(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }
    @EventHandler
    public void nightvisionenc(ArmorEquipEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.nightvision)){
            return;
        }
        Player player = e.getPlayer();
        if (e.getNewArmorPiece() == null){
            return;
        }
        if (e.getNewArmorPiece().getItemMeta() == null){
            return;
        }
        if (!Toolctrl.isHelmet(e.getNewArmorPiece())){
            return;
        }
        if (e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.nightvision)){
            new BukkitRunnable(){

                // Runs one tick after the equip and then every 100 ticks, so the 101-tick effect
                // overlaps each period by one tick.
                public void run(){
                    // Only one branch runs per call, so after cancel() the effect is not added
                    // again in that run.
                    if (player.getInventory().getHelmet() == null){
                        cancel();
                    }
                    else if (!player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.nightvision)){
                        cancel();
                    }
                    else player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,101,1));
                }
            }.runTaskTimer(PlusEnchants,1,100);

        }
    }
}
