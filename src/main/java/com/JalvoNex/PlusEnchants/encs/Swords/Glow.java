/*
 * Makes a living entity hit by a player's Glow-enchanted main-hand item glow for a time that grows
 * with the enchant level. The handler first checks that Enchantments allows this enchant at all,
 * then checks the attacker, target and item. It may spawn dust around the target, then starts a
 * repeating task owned by the plugin instance. That task sets glowing on each run and clears it
 * once its counter reaches level plus one.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Glow implements Listener {
    /**
     * Plugin instance, used as the owner of the scheduler task.
     */
    private final PlusEnchants PlusEnchants;

    public Glow(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void glow(EntityDamageByEntityEvent event) {
        if (!Enchantments.encAllow(CustomEnchantments.Glow)) {
            return;
        }
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity victim = (LivingEntity) event.getEntity();
        Player attacker = (Player) event.getDamager();
        if (attacker.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }

        if (attacker.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Glow)) {
            int level = attacker.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Glow);
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Glow)) {
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(223, 222, 224), 1);
                Location location = victim.getLocation().clone();
                location.add(0, 1, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Glow);
                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1.2, 1.2, 1.2, 0, extra, true);
            }

            // Per-hit counter shared with the task below. A new hit starts a separate task with
            // its own counter.
            AtomicInteger currentGlowCount = new AtomicInteger(0);

            new BukkitRunnable() {
                @Override
                public void run() {
                    // Glowing is set again on every run, so a glow cleared elsewhere comes back
                    // until this task ends.
                    victim.setGlowing(true);
                    if (event.getEntity().isDead()) {
                        cancel();
                    }
                    // Runs are 20 ticks apart starting at tick 1, so the glow is cleared on the
                    // run at tick 1 + 20*(level+1). That is tick 41 (about 2 seconds) at level 1
                    // and tick 81 at level 3.
                    if (currentGlowCount.get() >= 1 + level) {
                        victim.setGlowing(false);
                        cancel();
                    }

                    currentGlowCount.addAndGet(1);
                }
            }.runTaskTimer(PlusEnchants, 1L, 20L);

        }
    }
}
