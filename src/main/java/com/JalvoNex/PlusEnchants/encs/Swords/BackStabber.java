package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Direction;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Player-versus-player sword enchantment that raises damage when the attacker faces the same way
 * as the victim, so the hit lands on its back.
 */
public class BackStabber implements Listener {

    @EventHandler
    public void backstabber(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.BackStabber)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is a player.
        if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.BackStabber)) {
            return;
        }
        Player p = (Player) e.getDamager();
        Player victim = (Player) e.getEntity();
        if (Direction.getDirection(p) != Direction.getDirection(victim)) {
            return;
        }
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.BackStabber);
        // A quarter more per level: 8 -> 10 at level 1, 8 -> 16 at level 4.
        double Damage = e.getDamage();
        e.setDamage(Damage + (Damage * level / 4));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.BackStabber)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(97, 12, 12), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.BackStabber);
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
