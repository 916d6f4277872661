package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Gives Regeneration when a Player wearing a Venom piece takes damage.
 */
public class Venom implements Listener {

    @EventHandler
    public void venomenc(EntityDamageEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Venom)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getEntity();

        // The first Venom piece, helmet to boots, decides the level, so pieces do not stack.
        for (ItemStack piece : new ItemStack[]{player.getInventory().getHelmet(), player.getInventory().getChestplate(), player.getInventory().getLeggings(), player.getInventory().getBoots()}) {
            if (piece == null || !piece.getItemMeta().hasEnchant(CustomEnchantments.Venom)) {
                continue;
            }
            int level = piece.getItemMeta().getEnchantLevel(CustomEnchantments.Venom);

            // 60 ticks (3 s) of Regeneration I, II or III for levels 1 to 3. Other levels give
            // nothing but still reach the particle step.
            if (level == 1) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 0));
            }
            if (level == 2) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 1));
            }
            if (level == 3) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 2));
            }

            if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Venom)) {
                int particle = Enchantments.getParticleAmount(CustomEnchantments.Venom);
                player.getWorld()
                        .spawnParticle(Particle.HEART, player.getLocation().getX(),
                                player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
            }
            return;
        }
    }
}
