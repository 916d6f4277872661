/*
 * Turns flight on or off as boots carrying Wings are put on or taken off, driven by the plugin's
 * armor-change event. The single handler first clears flight for a removed piece and only then
 * grants it for the new one, so swapping one enchanted pair for another ends with flight on. A
 * white dust burst marks the grant when particles are enabled.
 */
package com.JalvoNex.PlusEnchants.encs.Boots;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Wings implements Listener {

    @EventHandler
    public void wings(ArmorEquipEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Wings)) return;

        // Taking off or swapping out enchanted boots takes flight away; creative and spectator
        // keep theirs.
        Player p = e.getPlayer();
        // Testing that the old piece is a boot keeps other slots from clearing flight.
        if (Enchantutil.unArmorEquip(e, CustomEnchantments.Wings) && Toolctrl.isBoot(e.getOldArmorPiece())
                && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR) {
            p.setAllowFlight(false);
        }

        if (!Enchantutil.armorEquip(e, CustomEnchantments.Wings)) return;
        if (!Toolctrl.isBoot(e.getNewArmorPiece())) return;

        p.setAllowFlight(true);
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Wings)) {
            int particle = Enchantments.getParticleAmount(CustomEnchantments.Wings);
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(255, 255, 255), 1f);
            // The count comes from config, and the 1, 1, 1 spread scatters the dust up to a block
            // each way around the feet.
            p.getWorld().spawnParticle(Particle.REDSTONE, p.getLocation(), particle, 1, 1, 1, extra);
        }
    }
}
