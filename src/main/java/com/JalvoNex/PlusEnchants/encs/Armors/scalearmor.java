package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener for the Scalearmor enchantment. Once a full enchanted set is worn, it raises max health
 * by 20 and keeps five potion effects refreshed until the set comes off or the player quits.
 */
public class scalearmor implements Listener {
    /**
     * Used as the plugin that owns the repeating task below.
     */
    private PlusEnchants PlusEnchants;

    public scalearmor(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    List<Integer> list = new ArrayList<Integer>();

    @EventHandler
    public void scalearmorenc(ArmorEquipEvent e){

        if (!Enchantments.encAllow(CustomEnchantments.Scalearmor)) return;

        Player player = e.getPlayer();
        // Read before the fall distance is overwritten below, so the task can restore it when the
        // effect ends.
        float normalfalldistance = player.getFallDistance();
        // All four slots must carry the enchantment. The first slot that lacks it ends the
        // handler.
        try {
            try {
                if (!player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            } catch (Exception ex) {
                if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            }
            try {
                if (!player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            } catch (Exception ex) {
                if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            }
            try {
                if (!player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            } catch (Exception ex) {
                if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            }
            try {
                if (!player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            } catch (Exception ex) {
                if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)){
                    return;
                }
            }
        } catch (NullPointerException ex){
            return;
        }


            player.setFallDistance(20);
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Scalearmor);
            player.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
            // A mutable holder, because locals captured by the anonymous task must be effectively
            // final. It marks whether the first run has happened.
            AtomicInteger ai = new AtomicInteger(0);
            // The first run comes 1 tick after equipping, then every 100 ticks, which is 5 seconds
            // at 20 ticks per second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    try {
                        // Any empty armor slot ends the effect. Max health is lowered and the task
                        // cancelled only while health is at least 40; otherwise the check repeats
                        // on the next run.
                        if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null || player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null) {
                            if (player.getHealth() >= 40) {
                                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                                player.setFallDistance(normalfalldistance);
                                cancel();
                            }
                        } else {
                            if (!player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) || !player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) || !player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) || !player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)) {
                                // Health is topped up to the base max first, so the 40 check
                                // passes whenever the boosted max is at least 40. For example, a
                                // base of 20 boosted to 40 gives health 40, and the base drops
                                // back to 20.
                                player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                                if (player.getHealth() >= 40) {
                                    player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                                    player.setFallDistance(normalfalldistance);
                                    cancel();
                                }
                            }
                        }
                    } catch (NullPointerException ex) {
                        if (player.hasPotionEffect(PotionEffectType.JUMP) && player.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) && player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE) && player.hasPotionEffect(PotionEffectType.SPEED) && player.hasPotionEffect(PotionEffectType.WATER_BREATHING)) {
                            player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                            if (player.getHealth() >= 40) {
                                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                                player.setFallDistance(normalfalldistance);
                                cancel();
                            }
                        }
                    }
                    // cancel() only stops later runs, so this and the effect refresh still execute
                    // in the run that called it.
                    if(ai.get() == 0) {
                        // Only on the first run: a base of 20 becomes 40, and health is filled to
                        // match.
                        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + 20);
                        player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                        ai.addAndGet(1);
                    }
                    // A 101-tick duration outlasts the 100-tick period by one tick, so the effects
                    // do not lapse between runs. Amplifiers are zero-based, so 5 gives level 6.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 101, 5));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 101, 2));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 101, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 101, 3));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 101, 3));
                }
            }.runTaskTimer(PlusEnchants, 1, 100);
    }

    @EventHandler
    public void tr(PlayerQuitEvent e){
        Player player = e.getPlayer();
        try {
            if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null || player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null) {
                if (player.getHealth() >= 40) {
                    player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                    player.setFallDistance(4);
                }
            } else {
                // Only with a full enchanted set is health topped up to the base max before the 20
                // is removed.
                if (player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) && player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) && player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor) && player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Scalearmor)) {
                    player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                    if (player.getHealth() >= 40) {
                        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                        player.setFallDistance(4);
                    }
                }
            }
        } catch (NullPointerException ex) {
            if (player.hasPotionEffect(PotionEffectType.JUMP) && player.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) && player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE) && player.hasPotionEffect(PotionEffectType.SPEED) && player.hasPotionEffect(PotionEffectType.WATER_BREATHING)) {
                player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
                if (player.getHealth() >= 40) {
                    player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20);
                    player.setFallDistance(4);
                }
            }
        }


    }
}
