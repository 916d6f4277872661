package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A full set with Hide keeps the wearer invisible.
 */
public class Hide implements Listener {

    @EventHandler
    public void hideenc(ArmorEquipEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Hide)) return;

        Player player = e.getPlayer();
        // The helper starts the task only for a full enchanted set: first run after 1 tick, then
        // every 100 ticks. The helper ends the task once the set is off or the player has left.
        Enchantutil.fullArmorEquip(e, CustomEnchantments.Hide, () -> {
            for (ItemStack piece : new ItemStack[]{player.getInventory().getHelmet(), player.getInventory().getChestplate(), player.getInventory().getLeggings(), player.getInventory().getBoots()}) {
                if (piece == null || !piece.getItemMeta().hasEnchant(CustomEnchantments.Hide)) {
                    return;
                }
            }
            // 101 ticks outlasts the period by one tick. No effect particles, so they don't give
            // the wearer away.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 101, 0, false, false, true));
        }, 1, 100);
    }
}
