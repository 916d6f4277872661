/*
 * Keeps water breathing on a player while a helmet with Aquatic is worn, starting when such a
 * helmet is equipped. The equip handler shows bubbles, starts a repeating task and stores it per
 * player. The quit handler takes that task out of the shared map and stops it.
 */
package com.JalvoNex.PlusEnchants.encs.Helmets;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class aquatic implements Listener{
    /**
     * The plugin is the owner the scheduler needs for the repeating task.
     */
    private PlusEnchants PlusEnchants;

    public aquatic(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    /**
     * Each player's task, so one equip replaces the last one's and quitting ends it.
     */
    Map<Player, BukkitTask> tasks = new HashMap<Player, BukkitTask>();

    @EventHandler
    public void aquaticenc(ArmorEquipEvent e){
        if (!Enchantments.encAllow(CustomEnchantments.Aquatic)){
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
        if (e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Aquatic)){
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Aquatic)){
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Aquatic);
                player.getWorld().spawnParticle(Particle.WATER_BUBBLE, player.getEyeLocation(), particleAmount, 1, 1 , 1);
            }
            // The first run comes after 20 ticks, then one every 200 ticks. While no Aquatic helmet
            // is worn each run just returns; the next qualifying equip or quitting cancels it.
            BukkitTask old = tasks.put(player, Bukkit.getScheduler().runTaskTimer(PlusEnchants, () -> {
                if (player.getInventory().getHelmet() == null){
                    return;
                }
                if (!player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Aquatic)){
                    return;
                }
                // Each refresh lasts 201 ticks against a 200-tick period, so the effect is renewed
                // one tick before it runs out and does not lapse while the helmet stays on.
                player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,201,1));
            },20L,200L));
            // The new task is stored before the old one is cancelled, so a player who equips again
            // keeps a single timer.
            if (old != null) old.cancel();
        }
    }

    @EventHandler
    public void quit(PlayerQuitEvent e){
        BukkitTask task = tasks.remove(e.getPlayer());
        // A player with no stored task, such as one who never equipped an Aquatic helmet, gives
        // null here and nothing is cancelled.
        if (task != null) task.cancel();
    }
}
