/*
 * On each hit by a player whose main-hand item carries Butcher, it raises the hit's damage when
 * the victim's type is in a fixed set of skeletons, zombies and farm animals. The bonus grows with
 * the level, and the new damage is written back into the same event. A dust burst of colour (150,
 * 40, 20) then appears at the victim if particles are enabled. Any victim outside the set keeps
 * its damage unchanged.
 */
package com.JalvoNex.PlusEnchants.encs.Axes;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Axe enchantment that raises melee damage to skeletons, zombies and farm animals.
 */
public class butcher implements Listener {
    /**
     * Mob types that get the bonus; any other type makes the handler return.
     */
    private static final Set<EntityType> BUTCHER_MOBS = new ImmutableSet.Builder<EntityType>()
            .add(EntityType.SKELETON)
            .add(EntityType.STRAY)
            .add(EntityType.ZOMBIE)
            .add(EntityType.HUSK)
            .add(EntityType.DROWNED)
            .add(EntityType.COW)
            .add(EntityType.PIG)
            .add(EntityType.SHEEP)
            .add(EntityType.CHICKEN)
            .add(EntityType.RABBIT)
            .build();

    @EventHandler
    public void butcherenc(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Butcher)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Butcher)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // The type must match exactly, so separate types such as ZOMBIE_VILLAGER or MUSHROOM_COW
        // get no bonus.
        if (!BUTCHER_MOBS.contains(victim.getType())) {
            return;
        }
        // The level is read from the main-hand item after the Enchantutil check, so it belongs to
        // the weapon that hit.
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Butcher);
        // A quarter more per level: 8 -> 10 at level 1, 8 -> 14 at level 3.
        double Damage = e.getDamage();
        // The sum is done in double arithmetic, so fractions stay: 5 at level 1 becomes 6.25.
        // Level 4 doubles the damage.
        e.setDamage(Damage + (Damage * level / 4));
        // Particles need both the global switch and the Butcher switch.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Butcher)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(150, 40, 20), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Butcher);
            // The dust is spread sideways with offsets 1, 0, 1, with speed 0, and force true sends
            // it to players in an extended range.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
