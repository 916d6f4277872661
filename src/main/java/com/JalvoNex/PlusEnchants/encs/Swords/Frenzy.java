/*
 * When a player kills any living entity while holding a Frenzy-enchanted main-hand item, gives the
 * killer short Speed and Strength effects and may show dark red dust around them. The enchant
 * level is never read, so every level gives the same effects.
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
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Frenzy implements Listener {

    @EventHandler
    public void Frenzyenc(EntityDeathEvent e) {
        // getKiller is null unless a player dealt the killing blow, so kills by mobs, fire or
        // falls are ignored.
        if (e.getEntity().getKiller() == null) {
            return;
        }
        LivingEntity victim = e.getEntity();
        if (victim.getKiller().getInventory().getItemInMainHand().getItemMeta() == null) {
            return;
        }
        if (victim.getKiller().getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Frenzy)) {
                Player pl = victim.getKiller();
                // Amplifier 1 is Speed II and amplifier 0 is Strength I, each for 200 ticks (10
                // seconds at 20 ticks per second).
                pl.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
                pl.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 0));
            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Frenzy)) {
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(112, 0, 41), 1);
                Location location = e.getEntity().getKiller().getLocation().clone();
                // Raised one block so the particles center near the killer's body rather than
                // their feet.
                location.add(0, 1, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Frenzy);
                spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
            }
            }
        }
    }
