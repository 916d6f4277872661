/*
 * Raises a player's hit by a tenth per level when the living victim wears at least one diamond or
 * netherite armor piece, then shows cyan dust on it. The handler reads the four armor slots
 * through the victim's equipment, so mobs are checked as well as players. One matching piece is
 * enough, and more matching pieces do not raise the bonus further.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Sword enchantment that raises damage on a victim wearing any diamond or netherite armor piece.
 */
public class TankKiller implements Listener {

    @EventHandler
    public void tankkiller(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.TankKiller)) {
            return;
        }
        // The player's main hand carries the enchantment, and the victim is living.
        if (!(e.getDamager() instanceof Player) || !Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.TankKiller)) {
            return;
        }
        Player p = (Player) e.getDamager();
        LivingEntity victim = (LivingEntity) e.getEntity();
        // Set to true by any matching piece and never reset, so the result is the same whichever
        // slot matches.
        boolean tank = false;
        ItemStack[] armor = {victim.getEquipment().getHelmet(), victim.getEquipment().getChestplate(),
                victim.getEquipment().getLeggings(), victim.getEquipment().getBoots()};
        // The loop does not stop early, so all four slots are always read.
        for (ItemStack piece : armor) {
            // Material names carry the set as prefix: DIAMOND_HELMET, NETHERITE_BOOTS.
            if (piece != null && (piece.getType().name().startsWith("DIAMOND_") || piece.getType().name().startsWith("NETHERITE_"))) {
                tank = true;
            }
        }
        if (!tank) {
            return;
        }
        int level = p.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.TankKiller);
        // A tenth more per level: 10 -> 11 at level 1, 10 -> 15 at level 5.
        double Damage = e.getDamage();
        // Level 4 on 9 damage gives 9 + 36/10 = 12.6, however many pieces matched.
        e.setDamage(Damage + (Damage * level / 10));
        if (Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.TankKiller)) {
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(77, 219, 219), 1);
            Location location = victim.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.TankKiller);
            // Cyan dust spread flat one block above the victim's feet.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, particleAmount, 1, 0, 1, 0, extra, true);
        }
    }
}
