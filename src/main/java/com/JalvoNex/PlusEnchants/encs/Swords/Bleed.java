/*
 * Turns a melee hit by a player holding a Bleed-enchanted main-hand item into damage over time on
 * the struck living entity. The event handler reads the enchant level and starts a repeating
 * scheduler task with its own counter. On each run the task may show dust particles and deals
 * level points of damage, until level plus one runs have happened. Each qualifying hit starts its
 * own task, so repeated hits stack independent bleeds.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Bleed implements Listener {

    /**
     * Plugin instance, needed here only as the owner passed to runTaskTimer.
     */
    private PlusEnchants PlusEnchants;

    public Bleed(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void bleed(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) {
            return;
        }
        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity entity = (LivingEntity) e.getEntity();
        if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }

        if (p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Bleed)) {
            int level = p.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.Bleed);
            // Counts finished bleed ticks. It is held in an AtomicInteger so the anonymous task
            // can change a value captured from this method.
            AtomicInteger currentBleedCount = new AtomicInteger(0);

            // The first run comes after 1 tick, then one every 20 ticks, so about one hit per
            // second.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (e.getEntity().isDead()) {
                        cancel();
                    }
                    // Runs stop once level + 1 hits are done. At level 2 the counter goes 0, 1, 2
                    // with 2 damage each (6 in total), and the fourth run cancels.
                    if (currentBleedCount.get() >= 1 + level) {
                        cancel();
                        return;
                    }

                    currentBleedCount.addAndGet(1);

                    Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(247, 10, 18), 1);
                    // Both the global particle switch and this enchant's own switch must allow
                    // particles; the damage below is dealt either way.
                    if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Bleed)) {
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.Bleed);
                        entity.getWorld().spawnParticle(Particle.REDSTONE, entity.getLocation(), particle, 1.5, 1, 1.5, extra);
                    }
                    entity.damage(level);
                }
            }.runTaskTimer(PlusEnchants, 1L, 20L);

        }
    }
}
