/*
 * Adds a bleed to arrows shot by players holding an ArrowBleed item. Each hit on a living target
 * starts a repeating task that deals extra damage once a second and shows red dust on the target.
 * The task keeps its own counter, so two hits start two separate bleeds.
 */
package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ArrowBleed implements Listener {
    /**
     * Plugin instance used only to own the scheduled bleed task.
     */
    private PlusEnchants PlusEnchants;

    public ArrowBleed(PlusEnchants PlusEnchants) {
        this.PlusEnchants = PlusEnchants;
    }

    @EventHandler
    public void arrowbleedenc(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(com.JalvoNex.PlusEnchants.CustomEnchantments.ArrowBleed)) return;

        if (!(e.getDamager() instanceof Arrow)) {
            return;
        }

        if (!(e.getEntity() instanceof LivingEntity)) {
            return;
        }

        if (((Arrow) e.getDamager()).getShooter() == null) {
            return;
        }

        if (!(((Arrow) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }

        Player player = (Player) (((Arrow) e.getDamager()).getShooter());

        if (player.getInventory().getItemInMainHand().getItemMeta() == null) return;

        if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.ArrowBleed)) {
            LivingEntity entity = (LivingEntity) e.getEntity();
            final int level = player.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.ArrowBleed);
            // A mutable holder is needed because the anonymous runnable can only capture
            // effectively final locals, and each hit gets its own counter.
            final AtomicInteger currentBleedCount = new AtomicInteger(0);
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (e.getEntity().isDead()) cancel();
                    // cancel() stops later runs but does not leave this one, so the current run
                    // still damages; with level 2, the runs at counts 0 to 3 each deal 2, for four
                    // hits in all.
                    if (currentBleedCount.get() >= 1 + level) cancel();
                    currentBleedCount.addAndGet(1);

                    Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(247, 10, 18), 1f);

                    if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.ArrowBleed)) {
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.ArrowBleed);
                        entity.getWorld().spawnParticle(Particle.REDSTONE, entity.getLocation(), particle, 1.5, 1, 1.5, extra);
                    }

                    // Damage equals the level and is dealt with no damaging entity attached.
                    entity.damage(level);
                }
            }.runTaskTimer(PlusEnchants, 1L, 20L);
        }
    }
}
