/*
 * Lets a player with an InventoryStealer item in the main hand take a random stack from another
 * player they hit. The handler only acts on player-versus-player hits by a survival or adventure
 * attacker who has at least one free inventory slot. A random slot from 0 to 35 is picked first.
 * The enchantment level then sets the chance of a steal: 1 in 5, 1 in 4 or 1 in 3. On a successful
 * roll the stack in that slot moves to the attacker and anvil-crack particles appear at the
 * victim.
 */
package com.JalvoNex.PlusEnchants.encs.Swords;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class inventorysteal implements Listener {

    @EventHandler
    public void Inventorystealer(EntityDamageByEntityEvent e){
        // These two guards and the check below together limit the handler to hits where both sides
        // are players.
        if(!(e.getDamager() instanceof LivingEntity) ){
            return;
        }
        if(!(e.getEntity() instanceof Player) ){
            return;
        }
        if(e.getDamager() instanceof Player && e.getEntity() instanceof Player){{
            Player attacker = (Player)e.getDamager();
            Player victim = (Player)e.getEntity();
            // A fresh Random is created on every hit and supplies both the slot and the chance
            // roll.
            Random rand = new Random();

            if(attacker.getGameMode() == GameMode.CREATIVE || attacker.getGameMode() == GameMode.SPECTATOR ){
                return;
            }

            // firstEmpty() returns -1 when no storage slot is free, so a steal only happens if the
            // attacker has room for at least one more stack.
            if(attacker.getInventory().firstEmpty() == -1){
                return;
            }

            // An empty hand is rejected before its meta is read, and the null-meta check that
            // follows guards the enchantment lookups below.
            if(attacker.getEquipment().getItemInMainHand().getType().equals(Material.AIR)){
                return;
            }
            if (attacker.getInventory().getItemInMainHand().getItemMeta() == null){
                return;
            }

            if(!attacker.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.InventoryStealer)){
                return;
            }

            // nextInt(36) yields 0 to 35, which covers the hotbar and main storage of a player
            // inventory; armor and off-hand slots are never picked. The slot is picked before the
            // chance roll, whether or not the steal succeeds.
            int choiceslot = 36;
            int stealslot = rand.nextInt(choiceslot);

            // Level 1 steals only when nextInt(5) returns 2, which is one chance in five. Any
            // other result returns at once, so the later level checks are skipped too.
            if(attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.InventoryStealer) == 1) {
                int upperbound = 5;
                int posibility = rand.nextInt(upperbound);
                if (posibility != 2) {
                    return;
                } else {
                    // getItem returns null for an empty slot; the handler then ends without a
                    // steal or particles.
                    ItemStack victimstealslot = (victim.getInventory().getItem(stealslot));
                    // empty slot, nothing to steal
                    if (victimstealslot == null) {
                        return;
                    }

                    // The stack goes to the attacker first, and then a matching stack is removed
                    // from the victim's inventory.
                    attacker.getInventory().addItem(victimstealslot);
                    victim.getInventory().removeItem(victimstealslot);

                    // Anvil-crack particles appear half a block above the victim's feet. They
                    // spread one block along x and z and not at all vertically.
                    if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.InventoryStealer)){
                        Location location = e.getEntity().getLocation().clone();
                        location.add(0, .5, 0);
                        Location spawnLoc = location.clone();
                        int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.InventoryStealer);

                        spawnLoc.getWorld().spawnParticle(
                                Particle.BLOCK_CRACK,
                                spawnLoc,
                                particleAmount,
                                1,
                                0,
                                1,
                                Material.ANVIL.createBlockData()
                        );
                    }
                }
            }
            // Level 2 uses nextInt(4), so only 2 out of 0 to 3 passes, which is one chance in
            // four. The steal steps match the level 1 branch.
            if(attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.InventoryStealer) == 2) {
                int upperbound = 4;
                int posibility = rand.nextInt(upperbound);
                if (posibility != 2) {
                    return;
                } else {
                    ItemStack victimstealslot = (victim.getInventory().getItem(stealslot));
                    if (victimstealslot == null) {
                        return;
                    }

                    attacker.getInventory().addItem(victimstealslot);
                    victim.getInventory().removeItem(victimstealslot);

                    if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.InventoryStealer)){
                        Location location = e.getEntity().getLocation().clone();
                        location.add(0, .5, 0);
                        Location spawnLoc = location.clone();
                        int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.InventoryStealer);

                        spawnLoc.getWorld().spawnParticle(
                                Particle.BLOCK_CRACK,
                                spawnLoc,
                                particleAmount,
                                1,
                                0,
                                1,
                                Material.ANVIL.createBlockData()
                        );
                    }
                }

            }
            // Level 3 uses nextInt(3), so 2 out of 0 to 2 passes, which is about one chance in
            // three. Any level above 3 never steals.
            if(attacker.getInventory().getItemInMainHand().getItemMeta().getEnchantLevel(CustomEnchantments.InventoryStealer) == 3) {
                int upperbound = 3;
                int posibility = rand.nextInt(upperbound);
                if (posibility != 2) {
                    return;
                } else {
                    ItemStack victimstealslot = (victim.getInventory().getItem(stealslot));
                    if (victimstealslot == null) {
                        return;
                    }
                    attacker.getInventory().addItem(victimstealslot);
                    victim.getInventory().removeItem(victimstealslot);

                    if(Enchantments.allParticleAllow() && Enchantments.particleAllow(CustomEnchantments.InventoryStealer)){
                        Location location = e.getEntity().getLocation().clone();
                        location.add(0, .5, 0);
                        Location spawnLoc = location.clone();
                        int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.InventoryStealer);

                        spawnLoc.getWorld().spawnParticle(
                                Particle.BLOCK_CRACK,
                                spawnLoc,
                                particleAmount,
                                1,
                                0,
                                1,
                                Material.ANVIL.createBlockData()
                        );
                    }
                }

            }

        }}  }}
