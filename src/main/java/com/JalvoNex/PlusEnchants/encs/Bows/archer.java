package com.JalvoNex.PlusEnchants.encs.Bows;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Bow enchantment that adds a level-scaled share of the arrow's damage.
 */
public class archer implements Listener {
    @EventHandler
    public void archerenc(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Archer)) return;

        // A player's arrow hitting a living entity, with Archer on the item held at hit time.
        if (!Enchantutil.onArrowDamage(e, CustomEnchantments.Archer)) return;

        Player player = (Player) (((Arrow) e.getDamager()).getShooter());
        int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Archer);
        double damage = e.getDamage();

        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Archer)) {

            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(230, 126, 34), 1.2f);

            Location location = e.getEntity().getLocation().clone();

            location.add(0, 1, 0);

            int amount = Enchantments.getParticleAmount(CustomEnchantments.Archer);

            location.getWorld().spawnParticle(Particle.REDSTONE, location, amount, 1, 1, 1, 0, extra, true);

        }

        // The bonus by level is 1/8, 1/6, 1/4 and 1/2, so 8 damage becomes 9, about 9.33, 10 or
        // 12. Other levels leave damage unchanged.
        if (level == 1) {
            e.setDamage(damage + (damage / 8));
        } if (level == 2) {
            e.setDamage(damage + (damage / 6));
        } if (level == 3) {
            e.setDamage(damage + (damage / 4));
        } if (level == 4) {
            e.setDamage(damage + (damage / 2));
        }
    }
}
