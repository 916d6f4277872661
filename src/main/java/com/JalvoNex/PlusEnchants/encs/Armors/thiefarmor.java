package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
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
 * Listener for the Thiefarmor enchantment. Once a full enchanted set is worn, it raises max health
 * by 20 and refreshes five potion effects on a timer.
 */
public class thiefarmor implements Listener {
    /**
     * Used as the plugin that owns the repeating task below.
     */
    private final PlusEnchants PlusEnchants;

    public thiefarmor(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    /**
     * Players whose set bonus is on, so one equip cannot add it twice.
     */
    List<Player> list = new ArrayList<Player>();

    @EventHandler
    public void thiefarmorenc(ArmorEquipEvent e){

        if (!Enchantments.encAllow(CustomEnchantments.Thiefarmor)) return;

        Player player = e.getPlayer();
        // All four slots must carry the enchantment, the piece being put on counting for its own
        // empty slot, and a bonus that is on already is not added again.
        if (!Enchantutil.fullArmorEquip(e, CustomEnchantments.Thiefarmor) || list.contains(player)) return;
        list.add(player);


            // Clears the distance fallen so far; a larger value is taken as fall damage on landing.
            player.setFallDistance(0);
            // Particles show when either the global or the per-enchantment setting allows them.
            if(Enchantments.allParticleAllow() || Enchantments.particleAllow(CustomEnchantments.Thiefarmor)){
                int particle = Enchantments.getParticleAmount(CustomEnchantments.Thiefarmor);
                player.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
            }

            // A mutable holder, because locals captured by the anonymous task must be effectively
            // final. It marks whether the first run has happened.
            AtomicInteger ai = new AtomicInteger(0);
            // The first run comes 1 tick after equipping, then every 100 ticks, which is 5 seconds
            // at 20 ticks per second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Quitting already took the bonus back. An empty slot or a piece without the
                    // enchantment ends the bonus and the task.
                    if (!list.contains(player) || !tribalarmor.fullSet(player, CustomEnchantments.Thiefarmor)) {
                        if (list.remove(player)) {
                            tribalarmor.takeBack(player);
                            player.setFallDistance(4);
                        }
                        cancel();
                        return;
                    }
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
    public void onQuit(PlayerQuitEvent e){
        if (list.remove(e.getPlayer())) {
            tribalarmor.takeBack(e.getPlayer());
            e.getPlayer().setFallDistance(4);
        }
    }
}
