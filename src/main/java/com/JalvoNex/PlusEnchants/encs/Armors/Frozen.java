/*
 * When a living entity damages a player, slows the attacker if any of the player's armor pieces
 * carries Frozen, and may show snow particles around it. Slots are checked helmet, chestplate,
 * leggings, boots, and the first match returns. Several enchanted pieces therefore give one
 * effect, not a stronger one. The enchant level is never read.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Frozen implements Listener{

    @EventHandler
    public void Frozenenc(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Frozen)) return;

        // The damager must itself be living, so projectile hits such as arrows do not trigger the
        // effect, since the projectile rather than its shooter is the damager.
        if (!(e.getDamager() instanceof LivingEntity)) return;
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        LivingEntity ent = (LivingEntity) e.getDamager();

        if (p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Frozen)) {
            // Slowness for 100 ticks (5 s) at amplifier 0, the weakest level, whatever level the
            // enchant has.
            ent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
            // Both the global and this enchant's particle switches must be off to skip particles;
            // the slow is already applied either way.
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.Frozen)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Frozen);
            // Particles spread one block per axis around a point one block above the attacker's
            // feet.
            ent.getWorld().spawnParticle(Particle.SNOW_SHOVEL, ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        // Chestplate, then leggings, then boots repeat the same steps only when no earlier slot
        // matched.
        if (p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Frozen)) {
            ent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.Frozen)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Frozen);
            ent.getWorld().spawnParticle(Particle.SNOW_SHOVEL, ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        if (p.getInventory().getLeggings() != null && p.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Frozen)) {
            ent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.Frozen)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Frozen);
            ent.getWorld().spawnParticle(Particle.SNOW_SHOVEL, ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
        if (p.getInventory().getBoots() != null && p.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Frozen)) {
            ent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.Frozen)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Frozen);
            ent.getWorld().spawnParticle(Particle.SNOW_SHOVEL, ent.getLocation().getX(),ent.getLocation().getY()+1,ent.getLocation().getZ(),particle,1,1,1);
            return;
        }
    }
}
