/*
 * On every armor change, takes 4 off the player's base max health when the removed piece carries
 * LifeIncreasing, then adds 4 when the new piece carries it, whatever the slot. Removal runs
 * first, so swapping one enchanted piece for another nets zero.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LifeIncreasing implements Listener{

    private PlusEnchants PlusEnchants;

    public LifeIncreasing(PlusEnchants plusEnchants) {
        PlusEnchants = plusEnchants;
    }

    @EventHandler
    public void lifeinc(ArmorEquipEvent e){

        if (!Enchantments.encAllow(CustomEnchantments.LifeIncreasing)) return;

        Player p = e.getPlayer();
        // Both branches subtract 4 whenever the old piece has the enchant. A NullPointerException,
        // such as from an old piece without meta, returns before the new piece is looked at.
        try {
            if (e.getNewArmorPiece() != null) {
                if (e.getOldArmorPiece() != null) {
                    if (e.getOldArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.LifeIncreasing))
                        p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 4);

                }
            } else if (e.getOldArmorPiece() != null) {
                if (e.getOldArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.LifeIncreasing))
                    p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 4);
            }
        }catch (NullPointerException ex){
            return;
        }

        if (e.getNewArmorPiece() == null) return;
        if (e.getNewArmorPiece().getItemMeta() == null) return;

        if (!e.getNewArmorPiece().getItemMeta().hasEnchant(CustomEnchantments.LifeIncreasing)) return;

        // Health is filled to the base before raising it, so the bonus is not healed in: base 20
        // gives health 20, then max 24.
        p.setHealth(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());

        p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + 4);

        // Particles are skipped only when both the global and this enchant's switches are off.
        if (!Enchantments.allParticleAllow() && !Enchantments.particleAllow(CustomEnchantments.LifeIncreasing)) return;
        int particle = Enchantments.getParticleAmount(CustomEnchantments.LifeIncreasing);
        p.getWorld().spawnParticle(Particle.HEART,p.getLocation().getX(),p.getLocation().getY()+1,p.getLocation().getZ(),particle,1,1,1);

    }
}
