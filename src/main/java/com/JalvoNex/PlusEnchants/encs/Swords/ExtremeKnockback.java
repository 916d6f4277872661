/*
 * Throws a living entity hit by a player's ExtremeKnockback-enchanted main-hand item away from the
 * attacker, with horizontal speed that grows with the enchant level. The handler checks the
 * attacker, target and item, may spawn ash particles around the target, then replaces the target's
 * velocity.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class ExtremeKnockback implements Listener {


    @EventHandler
    public void onMeleeAttack(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity)) {
            return;
        }
        Player player = (Player) event.getDamager();
        LivingEntity entity = (LivingEntity) event.getEntity();
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }

        if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.ExtremeKnockback)) {
            return;
        }


        // The level only scales the push speed computed below.
        int level = player.getInventory().getItemInMainHand().getEnchantmentLevel(CustomEnchantments.ExtremeKnockback);


        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.ExtremeKnockback)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(78, 235, 38), 1);
            Location location = event.getEntity().getLocation().clone();
            location.add(0, 0, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.ExtremeKnockback);
            spawnLoc.getWorld().spawnParticle(Particle.ASH, spawnLoc, particleAmount, 1.5, 1, 1.5);
        }
        // Attacker minus target points toward the attacker. After normalizing, scaling by
        // level*2.5 and flipping with -1, it points away from the attacker at 2.5 blocks per tick
        // per level, e.g. 5.0 at level 2.
        Vector vector = player.getLocation().toVector().clone().subtract(entity.getLocation().toVector()).normalize().multiply(level*2.5).multiply(-1);
        // The vertical part is fixed at 0.2 for every level, so only the horizontal speed scales.
        // setVelocity then overwrites whatever motion the target had.
        vector.setY(0.2);
        entity.setVelocity(vector);
    }

}
