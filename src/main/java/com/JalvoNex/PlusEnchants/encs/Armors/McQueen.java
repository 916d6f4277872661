/*
 * On every armor change, resets walk speed to 0.2 when the removed piece carries McQueen. Then, if
 * the new piece is boots with McQueen, it raises the speed by 0.11 per level and may show green
 * dust. The reset applies to any slot.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class McQueen implements Listener {

    @EventHandler
    public void mcqueen(ArmorEquipEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.McQueen)) return;

        Player p = e.getPlayer();
        try {
            if (e.getNewArmorPiece() != null) {
                if (e.getOldArmorPiece() != null) {
                    if (e.getOldArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.McQueen))
                        p.setWalkSpeed(0.2f);

                }
            } else if (e.getOldArmorPiece() != null) {
                if (e.getOldArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.McQueen))
                    p.setWalkSpeed(0.2f);
            }
        } catch (NullPointerException ex) {
        }

        if (e.getNewArmorPiece() == null) return;
        if (e.getNewArmorPiece().getItemMeta() == null) return;
        if (!Toolctrl.isBoot(e.getNewArmorPiece())) return;

        if (e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.McQueen)) {
            int i = e.getNewArmorPiece().getEnchantmentLevel(CustomEnchantments.McQueen);
            // Level 2 gives 0.2 + 0.22 = 0.42; the new speed replaces the current one rather than
            // adding to it.
            p.setWalkSpeed(0.2f + (i * 0.11f));
            if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.McQueen)) return;
            int particle = Enchantments.getParticleAmount(CustomEnchantments.McQueen);
            // Dust is RGB(78, 235, 38), size 1, spread one block per axis around the player's
            // feet.
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(78, 235, 38), 1f);
            p.getWorld().spawnParticle(Particle.REDSTONE, p.getLocation(), particle, 1, 1, 1, extra);
        }
    }
}
