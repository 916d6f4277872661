/*
 * When a player damages a living entity, sets that target on fire for a time chosen by the
 * FieryResistance level on the attacker's armor, and may show falling-lava particles above it.
 * Armor is checked helmet, chestplate, leggings, boots. The first piece carrying the enchant
 * decides the level and every branch returns, so pieces never stack. Nothing happens while
 * Enchantments reports the enchant as not allowed.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class FieryResistance implements Listener {

    @EventHandler
    public void FieryResistanceenc(EntityDamageByEntityEvent e){

        if (!Enchantments.encAllow(CustomEnchantments.FieryResistance)) return;

        // Only a player attacking a living entity counts; arrows and other non-player damagers
        // leave the target untouched.
        if (!(e.getEntity() instanceof LivingEntity)) return;
        if (!(e.getDamager() instanceof Player)) return;
        Player p = (Player) e.getDamager();
        LivingEntity ent = (LivingEntity) e.getEntity();

        // The helmet has priority: with level 2 on the helmet and level 1 on the boots, the target
        // burns for 100 ticks.
        if (p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.FieryResistance)) {
            int level = p.getInventory().getHelmet().getItemMeta().getEnchantLevel(CustomEnchantments.FieryResistance);

            // Fire time is in server ticks at twenty per second: level 1 gives 60 ticks (3 s) and
            // level 2 gives 100 (5 s). Any other level leaves the target's fire untouched but
            // still goes on to the particles.
            if (level == 1) ent.setFireTicks(60);
            if (level == 2) ent.setFireTicks(100);

            // Particles are skipped only when both the global switch and this enchant's own switch
            // are off; either one being on is enough.
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.FieryResistance)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.FieryResistance);
            // The count comes from this enchant's particle amount and is spread one block on each
            // axis around a point one block above the target's feet.
            ent.getWorld().spawnParticle(Particle.FALLING_LAVA,ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        // Same handling for the chestplate, reached only when the helmet lacks the enchant.
        if (p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.FieryResistance)) {
            int level = p.getInventory().getChestplate().getItemMeta().getEnchantLevel(CustomEnchantments.FieryResistance);

            if (level == 1) ent.setFireTicks(60);
            if (level == 2) ent.setFireTicks(100);

            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.FieryResistance)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.FieryResistance);
            ent.getWorld().spawnParticle(Particle.FALLING_LAVA,ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        if (p.getInventory().getLeggings() != null && p.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.FieryResistance)) {
            int level = p.getInventory().getLeggings().getItemMeta().getEnchantLevel(CustomEnchantments.FieryResistance);

            if (level == 1) ent.setFireTicks(60);
            if (level == 2) ent.setFireTicks(100);

            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.FieryResistance)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.FieryResistance);
            ent.getWorld().spawnParticle(Particle.FALLING_LAVA,ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        if (p.getInventory().getBoots() != null && p.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.FieryResistance)) {
            int level = p.getInventory().getBoots().getItemMeta().getEnchantLevel(CustomEnchantments.FieryResistance);

            if (level == 1) ent.setFireTicks(60);
            if (level == 2) ent.setFireTicks(100);

            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.FieryResistance)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.FieryResistance);
            ent.getWorld().spawnParticle(Particle.FALLING_LAVA,ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
    }
}
