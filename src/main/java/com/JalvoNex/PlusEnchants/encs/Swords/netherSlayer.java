/*
 * Boosts a player's melee damage against Nether mobs when the main-hand item carries the
 * Netherslayer enchantment, and marks each boosted hit with dark red dust. The checks run in order
 * and each failure ends the handler. The target must be living, the damager a player, the target
 * type must be in NETHER_MOBS, the player must not be in creative or spectator mode, the item must
 * have meta, and the enchantment must be present. The damage then scales with the enchantment
 * level read once, and particles follow if the settings allow them.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class netherSlayer implements Listener {
    /**
     * WITHER_SKELETON is added twice; the set keeps one copy, so eight types qualify.
     */
    private static final Set<EntityType> NETHER_MOBS = new ImmutableSet.Builder<EntityType>()
            .add(EntityType.GHAST)
            .add(EntityType.BLAZE)
            .add(EntityType.MAGMA_CUBE)
            .add(EntityType.WITHER_SKELETON)
            .add(EntityType.HOGLIN)
            .add(EntityType.ZOGLIN)
            .add(EntityType.PIGLIN)
            .add(EntityType.ZOMBIFIED_PIGLIN)
            .add(EntityType.WITHER_SKELETON)
            .build();

    @EventHandler
    public void netherslayersenc(EntityDamageByEntityEvent e) {
        if(!(e.getEntity() instanceof LivingEntity)){
            return;
        }
        if (e.getDamager() instanceof Player) {
            Player player = (Player) e.getDamager();
            LivingEntity entity = (LivingEntity) e.getEntity();

            if(!NETHER_MOBS.contains(entity.getType())) {
                return;
            }
            if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR ){
                return;
            }
            // This null check must stay ahead of the hasEnchant and getEnchantLevel calls, since
            // both read the meta.
            if(player.getInventory().getItemInMainHand().getItemMeta() == null){
                return;
            }

            if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Netherslayer)){
                return;
            }

            double Damage = e.getDamage();

            // The level is read once, and each branch computes from the original damage, so only
            // one boost applies. For a base of 6: level 1 gives 7.5, level 2 gives 8, level 3
            // gives 9 and level 4 gives 12. Other levels leave the damage unchanged.
            int level = player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Netherslayer);

            if(level == 1){
                e.setDamage(Damage + (Damage / 4));
            }
            if(level == 2){
                e.setDamage(Damage + (Damage / 3));
            }
            if(level == 3){
                e.setDamage(Damage + (Damage / 2));
            }
            if(level == 4){
                e.setDamage(Damage + (Damage));
            }
            // The zero offsets and zero speed put every dust particle at the target's feet. The
            // final true forces display to distant players.
            if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Netherslayer)){
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(87, 0, 32), 1);
                Location location = e.getEntity().getLocation().clone();
                location.add(0, 0, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Netherslayer);

                spawnLoc.getWorld().spawnParticle(
                        Particle.REDSTONE,
                        spawnLoc,
                        particleAmount,
                        0,
                        0,
                        0,
                        0,
                        extra,
                        true
                );
            }

        }}}
