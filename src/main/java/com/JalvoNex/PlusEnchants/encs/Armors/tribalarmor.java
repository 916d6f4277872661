package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener for the Tribalarmor enchantment. Once a full enchanted set is worn, it raises max health
 * by 20 and keeps five potion effects refreshed until the set comes off or the player quits.
 */
public class tribalarmor implements Listener {
    /**
     * Used as the plugin that owns the repeating task below.
     */
    private PlusEnchants PlusEnchants;

    public tribalarmor(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    /**
     * Players whose set bonus is on, so one equip cannot add it twice.
     */
    List<Player> list = new ArrayList<Player>();

    @EventHandler
    public void tribalarmorenc(ArmorEquipEvent e){

        if (!Enchantments.encAllow(CustomEnchantments.Tribalarmor)) return;

        Player player = e.getPlayer();
        // All four slots must carry the enchantment, the piece being put on counting for its
        // empty slot.
        if (!Enchantutil.fullArmorEquip(e, CustomEnchantments.Tribalarmor)) return;
        if (list.contains(player)) return;

        list.add(player);
        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + 20);

        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Tribalarmor)) {
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Tribalarmor);
            player.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
        }
        // The first run comes 1 tick after equipping, then every 100 ticks.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Quitting already took the bonus back.
                if (!list.contains(player)) {
                    cancel();
                    return;
                }
                // An empty slot or a piece without the enchantment ends the bonus.
                if (!fullSet(player, CustomEnchantments.Tribalarmor)) {
                    list.remove(player);
                    takeBack(player);
                    cancel();
                    return;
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
    public void onQuit(PlayerQuitEvent e){
        if (list.remove(e.getPlayer())) {
            takeBack(e.getPlayer());
        }
    }

    /**
     * True while all four worn pieces carry the enchantment. Scalearmor and Thiefarmor use it too.
     */
    static boolean fullSet(Player player, Enchantment enchantment) {
        for (ItemStack piece : new ItemStack[]{player.getInventory().getHelmet(), player.getInventory().getChestplate(), player.getInventory().getLeggings(), player.getInventory().getBoots()}) {
            if (piece == null || !piece.getItemMeta().hasEnchant(enchantment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the 20 max health and lowers health to the new max. A base under 40 means a
     * respawn has already reset it, so nothing is removed.
     */
    static void takeBack(Player player) {
        double max = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 20;
        if (max < 20) return;
        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(max);
        if (player.getHealth() > max) {
            player.setHealth(max);
        }
    }
}
