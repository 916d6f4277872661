/*
 * Gives players who wear armor enchanted with OceanExplorer repeating water breathing and
 * dolphin's grace, started from armor equip events. The one handler checks the helmet, chestplate,
 * leggings and boots in that order. The first slot that matches shows bubble particles and
 * schedules a repeating task on the plugin instance kept in the field. That task reapplies both
 * effects every five seconds and cancels itself once its slot no longer holds an item with the
 * enchantment. Each matching event schedules one more such task.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class OceanExplorer implements Listener {
    /**
     * Plugin instance given at construction; every repeating task below is scheduled with it as
     * owner.
     */
    private PlusEnchants PlusEnchants;

    public OceanExplorer (PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void oceanexplorer(ArmorEquipEvent e) {
        // Nothing happens for any armor piece when Enchantments.encAllow rejects OceanExplorer.
        if (!Enchantments.encAllow(CustomEnchantments.OceanExplorer)) {
            return;
        }
        // Declared final so the anonymous runnables below can keep reading this player after the
        // handler has returned.
        final Player player = e.getPlayer();
        // && binds tighter than ||. This matches when the helmet in the inventory already carries
        // the enchantment, or when Enchantutil.armorEquip accepts the event and the incoming
        // item's material name ends in _HELMET. The first test ignores which piece the event is
        // about, so an enchanted helmet already worn matches any equip event.
        if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer) || Enchantutil.armorEquip(e, CustomEnchantments.OceanExplorer) && e.getNewArmorPiece().getType().name().endsWith("_HELMET")) {
            // Bubbles need both the per-enchantment check and the global check to pass; the count
            // comes from Enchantments.getParticleAmount.
            if (Enchantments.particleAllow(CustomEnchantments.OceanExplorer)) {
                if (Enchantments.allParticleAllow()) {
                int amount = Enchantments.getParticleAmount(CustomEnchantments.OceanExplorer);
                // Centred one block above the player's feet, spread 1.0 on both horizontal axes
                // and 0.2 vertically.
                player.getWorld().spawnParticle(Particle.WATER_BUBBLE, player.getLocation().add(0,1,0).clone(), amount, 1.0, 0.2, 1.0);
                }
            }
            // First run after a one-tick delay, then every 20*5 = 100 ticks, which is five seconds
            // at the normal 20 ticks per second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // stops once the helmet is removed or loses the enchantment
                    try {
                        if (!player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer)) {
                            cancel();
                            return;
                        }
                    }catch (NullPointerException exception) {
                        // An empty helmet slot makes the chained call above throw
                        // NullPointerException. It lands here, and cancel() ends the timer so
                        // run() is not called again.
                        cancel();
                        return;
                    }
                    // Each effect lasts 201 ticks, about twice the 100-tick period, so every
                    // refresh lands roughly five seconds before the old effect would run out.
                    // Amplifiers count from zero: 10 is Water Breathing level 11 and 2 is
                    // Dolphin's Grace level 3.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20*10 + 1, 10));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20*10 + 1, 2));
                }

            }.runTaskTimer(PlusEnchants, 1L, 20*5L );
            // Returning here stops the later slots from also starting a task for the same event.
            return;
        }
        // Same test for the chestplate, reached only when the helmet test failed. Its task watches
        // the chestplate slot instead.
        if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer) || Enchantutil.armorEquip(e, CustomEnchantments.OceanExplorer) && e.getNewArmorPiece().getType().name().endsWith("_CHESTPLATE")) {
            if (Enchantments.particleAllow(CustomEnchantments.OceanExplorer)) {
                if (Enchantments.allParticleAllow()) {
                int amount = Enchantments.getParticleAmount(CustomEnchantments.OceanExplorer);
                player.getWorld().spawnParticle(Particle.WATER_BUBBLE, player.getLocation().add(0,1,0).clone(), amount, 1.0, 0.2, 1.0);
                }
            }
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        if (!player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer)) {
                            cancel();
                            return;
                        }
                    }catch (NullPointerException exception) {
                        cancel();
                        return;
                    }
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20*10 + 1, 10));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20*10 + 1, 2));
                }

            }.runTaskTimer(PlusEnchants, 1L, 20*5L );
            return;
        }
        // Leggings, checked only after the helmet and chestplate tests both failed.
        if (player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer) || Enchantutil.armorEquip(e, CustomEnchantments.OceanExplorer) && e.getNewArmorPiece().getType().name().endsWith("_LEGGINGS")) {
            if (Enchantments.particleAllow(CustomEnchantments.OceanExplorer)) {
                if (Enchantments.allParticleAllow()) {
                int amount = Enchantments.getParticleAmount(CustomEnchantments.OceanExplorer);
                player.getWorld().spawnParticle(Particle.WATER_BUBBLE, player.getLocation().add(0,1,0).clone(), amount, 1.0, 0.2, 1.0);
                }
            }
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        if (!player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer)) {
                            cancel();
                            return;
                        }
                    }catch (NullPointerException exception) {
                        cancel();
                        return;
                    }
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20*10 + 1, 10));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20*10 + 1, 2));
                }

            }.runTaskTimer(PlusEnchants, 1L, 20*5L );
            return;
        }
        // Boots are the last slot. When none of the four matches, the handler schedules nothing
        // and spawns no particles.
        if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer) || Enchantutil.armorEquip(e, CustomEnchantments.OceanExplorer) && e.getNewArmorPiece().getType().name().endsWith("_BOOTS")) {
            if (Enchantments.particleAllow(CustomEnchantments.OceanExplorer)) {
                if (Enchantments.allParticleAllow()) {
                int amount = Enchantments.getParticleAmount(CustomEnchantments.OceanExplorer);
                player.getWorld().spawnParticle(Particle.WATER_BUBBLE, player.getLocation().add(0,1,0).clone(), amount, 1.0, 0.2, 1.0);
                }
            }
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        if (!player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.OceanExplorer)) {
                            cancel();
                            return;
                        }
                    }catch (NullPointerException exception) {
                        cancel();
                        return;
                    }
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20*10 + 1, 10));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20*10 + 1, 2));
                }

            }.runTaskTimer(PlusEnchants, 1L, 20*5L );
            return;
        }
    }

}
