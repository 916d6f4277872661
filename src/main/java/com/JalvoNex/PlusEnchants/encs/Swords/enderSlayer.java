/*
 * Boosts a player's melee damage against End mobs when the main-hand item carries the Enderslayer
 * enchantment, and marks each boosted hit with green dust particles. The handler runs a chain of
 * early-return checks first: the target must be living, the damager a player, the item must have
 * meta, the target type must be in END_MOBS, the player must not be in creative or spectator mode,
 * and the enchantment must be present. After that the handler scales the event damage by
 * enchantment level and, if the particle settings allow it, spawns the effect at the target.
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

public class enderSlayer implements Listener {
    /**
     * Only these four entity types get the damage boost; a hit on any other type leaves the event
     * untouched.
     */
    private static final Set<EntityType> END_MOBS = new ImmutableSet.Builder<EntityType>()
            .add(EntityType.ENDERMITE)
            .add(EntityType.ENDERMAN)
            .add(EntityType.ENDER_DRAGON)
            .add(EntityType.SHULKER)
            .build();

    @EventHandler
    public void enderslayersenc(EntityDamageByEntityEvent e) {
        if(!(e.getEntity() instanceof LivingEntity)){
            return;

        }
        if (e.getDamager() instanceof Player) {
            Player player = (Player) e.getDamager();
            LivingEntity entity = (LivingEntity) e.getEntity();

            // This check comes before every other getItemMeta() call, so the hasEnchant and
            // getEnchantLevel calls below never run on a null meta.
            if(player.getInventory().getItemInMainHand().getItemMeta() == null){
                return;
            }
            if(!END_MOBS.contains(entity.getType())) {
                return;
            }
            if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR ){
                return;
            }
            if (!player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Enderslayer)){
                return;
            }

            // Each level check below computes from this snapshot, so at most one boost applies,
            // not a stacked one.
            double Damage = e.getDamage();


            // Level 1 adds a quarter, level 2 a third, level 3 a half, and level 4 doubles the
            // damage. For a base of 8 that gives 10, about 10.67, 12 and 16. Any other level keeps
            // the damage unchanged but still shows particles.
            if(player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Enderslayer) == 1){
                e.setDamage(Damage + (Damage / 4));
            }
            if(player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Enderslayer) == 2){
                e.setDamage(Damage + (Damage / 3));
            }
            if(player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Enderslayer) == 3){
                e.setDamage(Damage + (Damage / 2));
            }
            if(player.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.Enderslayer) == 4){
                e.setDamage(Damage + (Damage));
            }

            // Green dust of size 1 spreads up to one block on each axis around the target's feet.
            // The final true forces the particles to show for players farther away.
            if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.Enderslayer)){
                Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(106, 224, 76), 1);
                Location location = e.getEntity().getLocation().clone();
                location.add(0, 0, 0);
                Location spawnLoc = location.clone();
                int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Enderslayer);

                spawnLoc.getWorld().spawnParticle(
                        Particle.REDSTONE,
                        spawnLoc,
                        particleAmount,
                        1,
                        1,
                        1,
                        0,
                        extra,
                        true
                );
            }
        }}}
