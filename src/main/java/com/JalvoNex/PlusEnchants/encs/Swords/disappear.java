/*
 * Each armor slot is checked on its own. For every worn piece carrying Disappear, a damage event
 * that finds the player below 5 health starts a separate repeating task owned by the plugin
 * instance. Every 40 ticks each task refreshes Regeneration II on the wearer and hides them from
 * every online player. It shows them to everyone again and stops once health exceeds 13 or the
 * wearer is offline. Several enchanted pieces, or further hits while below 5 health, start more
 * tasks that repeat the same work. Only the chestplate also gives night vision.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Armor enchantment that, once a player in survival or adventure mode is hurt while low on health,
 * hides them from the other players and keeps regenerating them until they recover.
 */
public class disappear implements Listener {
    /**
     * Plugin instance, passed as the owner to hidePlayer, showPlayer and each scheduled task, and
     * used to reach the online player list.
     */
    private PlusEnchants PlusEnchants;

    public disappear(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void Disappearenc(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        if (e.getEntity() instanceof Player) {
            Player player = (Player) e.getEntity();
            // Creative and spectator players are skipped before any armor is read.
            if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) {
                return;
            }


                //Check to see if they have a helmet and if the helmet has Disappear
                if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Disappear)) {
                    // Health is read as the damage event sees it, so the check uses the value
                    // before this hit's damage is applied.
                    if (player.getHealth() < 5) {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                // The task ends once health goes above 13 or the wearer leaves,
                                // showing the wearer to the other players again.
                                if (player.getHealth() > 13 || !player.isOnline()) {
                                    for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.showPlayer(PlusEnchants, player);
                                    cancel();
                                    return;
                                }
                                // 41 ticks is one longer than the 40-tick period, so each refresh
                                // lands before the previous Regeneration II runs out. The two
                                // false flags turn off the ambient look and the particles, and the
                                // last true keeps the effect icon.
                                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 41, 1, false, false, true));
                                // Hiding is redone on every run, which also catches players who
                                // joined since the last run.
                                for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.hidePlayer(PlusEnchants, player);

                            }
                        }.runTaskTimer(PlusEnchants, 1L, 40L);
                }
            }
            //Check to see if they have a chestplate and if the chestplate has Disappear
            if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Disappear)) {
                if (player.getHealth() < 5) {
                    // Night Vision II for 201 ticks, about 10 seconds. It is given once when the
                    // task starts and is not renewed by the task.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 201, 1));
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // The end condition matches the helmet task: recovering above 13
                            // health or logging out makes the wearer visible to all online players
                            // again.
                            if (player.getHealth() > 13 || !player.isOnline()) {
                                for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.showPlayer(PlusEnchants, player);
                                cancel();
                                return;
                            }
                            player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 41, 1, false, false, true));
                            for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.hidePlayer(PlusEnchants, player);

                        }
                    }.runTaskTimer(PlusEnchants, 1L, 40L);
                }
            }
            // Leggings use the same low-health check and task as the helmet, without the extra
            // effect the chestplate gives.
            if (player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Disappear)) {
                if (player.getHealth() < 5) {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (player.getHealth() > 13 || !player.isOnline()) {
                                    for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.showPlayer(PlusEnchants, player);
                                    cancel();
                                    return;
                                }
                                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 41, 1, false, false, true));
                                for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.hidePlayer(PlusEnchants, player);

                            }
                        }.runTaskTimer(PlusEnchants, 1L, 40L);                }
                }
                //Check to see if they have boots and if the boots have Disappear
                if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Disappear)) {
                    if (player.getHealth() < 5) {
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                // The boots task starts 1 tick after the hit and repeats every 40
                                // ticks (2 seconds), with the same stop and reveal step as the
                                // other slots.
                                if (player.getHealth() > 13 || !player.isOnline()) {
                                    for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.showPlayer(PlusEnchants, player);
                                    cancel();
                                    return;
                                }
                                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 41, 1, false, false, true));
                                for (Player other : PlusEnchants.getServer().getOnlinePlayers()) other.hidePlayer(PlusEnchants, player);

                            }
                        }.runTaskTimer(PlusEnchants, 1L, 40L);
                    }
                }





        }
    }
}
