/*
 * Rewards long shots: a player's arrow from an EagleEye item that hits a living target at least 16
 * blocks away gains flat damage equal to the level, and the target glows for a few seconds. The
 * handler changes the damage at once, then a repeating task keeps the glow on and counts its runs
 * until it turns the glow off.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class EagleEye implements Listener {
    /**
     * Plugin instance that owns the glow task.
     */
    private PlusEnchants PlusEnchants;

    public EagleEye(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void eagleeye(EntityDamageByEntityEvent event) {

        if (!Enchantments.encAllow(com.JalvoNex.PlusEnchants.CustomEnchantments.EagleEye)) return;

        if (!(event.getDamager() instanceof Arrow)) return;

        if (!(event.getEntity() instanceof LivingEntity)) return;

        if (((Arrow) event.getDamager()).getShooter() == null) return;

        if (!(((Arrow) event.getDamager()).getShooter() instanceof Player)) return;

        LivingEntity victim = (LivingEntity) event.getEntity();

        Player attacker = (Player) (((Arrow) event.getDamager()).getShooter());
        if (attacker.getInventory().getItemInMainHand().getItemMeta() == null) return;

        if (attacker.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.EagleEye)) {
            double damage = event.getDamage();
            final int level = attacker.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.EagleEye);
            // The distance is measured between shooter and target at hit time; with 10 damage at
            // level 3, a hit from 20 blocks deals 13, while one from 15 blocks is left as is.
            if (attacker.getLocation().distance(victim.getLocation()) >= 16) {
                event.setDamage(damage + level);
                // Held in an AtomicInteger so the anonymous runnable can change a counter it
                // captures.
                final AtomicInteger currentGlowCount = new AtomicInteger(0);

                if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.EagleEye)) {

                    Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(223, 222, 224), 1f);

                    Location location = victim.getLocation().clone();

                    location.add(0, 1, 0);

                    Location spawnLoc = location.clone();

                    int amount = Enchantments.getParticleAmount(CustomEnchantments.EagleEye);

                    spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, amount, 1.2, 1.2, 1.2, 0, extra, true);

                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Set on every run before the checks, so the glow stays on while the task
                        // lives.
                        victim.setGlowing(true);
                        if (event.getEntity().isDead()) cancel();
                        // The run at count level + 1 turns the glow off; runs come at ticks 1, 21,
                        // 41 and so on, so level 2 turns it off at tick 61, about three seconds at
                        // 20 ticks per second.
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
}
