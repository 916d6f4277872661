/*
 * Runs on every entity death. When the killer is a player whose main-hand item carries
 * BloodThirsty, it gives Speed and Strength and may show a dust burst. The checks run in order:
 * the enchantment is enabled, there is a killer, the item has meta, and the enchantment is
 * present. Only the enchantment on the held item is checked, not the item's type.
 */
package com.JalvoNex.PlusEnchants.encs.Axes;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Axe enchantment that buffs the player who makes a kill with it.
 */
public class BloodThirsty implements Listener {

    @EventHandler
    public void bloodthirsty(EntityDeathEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.BloodThirsty)) {
            return;
        }
        // getKiller is null unless a player killed the entity.
        if (e.getEntity().getKiller() == null) {
            return;
        }
        Player p = e.getEntity().getKiller();
        // An empty hand has no item meta, so without this check hasEnchant would be called on
        // null.
        if (p.getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        if (!p.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.BloodThirsty)) {
            return;
        }
        // Speed II and Strength I for 200 ticks, about 10 seconds.
        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
        p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 0));
        // Particles need both the global particle switch and this enchantment's own switch.
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.BloodThirsty)) {
            // Dust of colour (138, 3, 3) at size 1, placed one block above the killer's feet.
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(138, 3, 3), 1);
            Location location = p.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.BloodThirsty);
            // Offsets 1, 0, 1 spread the dust sideways only, the speed is 0, and force true sends
            // it to players in an extended range.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
