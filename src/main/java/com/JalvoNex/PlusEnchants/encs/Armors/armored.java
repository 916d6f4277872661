/*
 * Lowers the damage a player takes from a living attacker when worn armor carries Armored, with
 * anvil block-crack particles as feedback. A full set of four enchanted pieces at one shared level
 * of 1, 2 or 3 gets a larger cut and returns early. Otherwise the handler checks the helmet,
 * chestplate, leggings and boots in order, and the first enchanted piece applies a smaller cut set
 * by its own level. Every cut is a fraction of the damage read at the start, and each branch that
 * cuts then returns, so pieces never stack.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class armored implements Listener {

    /**
     * Runs on each EntityDamageByEntityEvent. Projectiles and other non-living damagers are
     * ignored, because the damager has to be a LivingEntity.
     */
    @EventHandler
    public void armoredenc(EntityDamageByEntityEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Armored)) {
            return;
        }
        if (!(e.getDamager() instanceof LivingEntity)) {
            return;
        }
            // A victim that is not a player matches no rule, and the handler ends with this block.
            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();
                // Original damage, read once. Every setDamage below subtracts a fraction of this
                // value, never of a value that was already lowered.
                double maindamage = e.getDamage();
                // All four armor slots must be filled before the full-set test; a missing piece
                // goes straight to the single-piece rules.
                if (player.getEquipment().getHelmet() != null && player.getEquipment().getChestplate() != null && player.getEquipment().getLeggings() != null && player.getEquipment().getBoots() != null) {

                    // full set with equal levels gives a larger reduction
                    if (player.getEquipment()
                            .getHelmet()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Armored) && player.getEquipment()
                            .getChestplate()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Armored) && player.getEquipment()
                            .getLeggings()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Armored) && player.getEquipment()
                            .getBoots()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Armored)) {
                        // Full-set cuts are a quarter, a third and a half for shared levels 1, 2
                        // and 3. With damage 12 the result is 9, 8 or 6.
                        double fullsetdamage1 = e.getDamage() / 4;
                        double fullsetdamage2 = e.getDamage() / 3;
                        double fullsetdamage3 = e.getDamage() / 2;
                        int helmetLevel = player.getInventory().getHelmet().getEnchantmentLevel(CustomEnchantments.Armored);
                        int chestplateLevel = player.getInventory()
                                .getChestplate()
                                .getEnchantmentLevel(CustomEnchantments.Armored);
                        int leggingsLevel = player.getInventory()
                                .getLeggings()
                                .getEnchantmentLevel(CustomEnchantments.Armored);
                        int bootsLevel = player.getInventory()
                                .getBoots()
                                .getEnchantmentLevel(CustomEnchantments.Armored);

                        // Particles are spawned before the levels are compared, so they also
                        // appear for a full set with mixed levels or a level above 3.
                        if (Enchantments.allParticleAllow()) {
                            if (Enchantments.particleAllow(CustomEnchantments.Armored)) {
                                int particle = Enchantments.getParticleAmount(CustomEnchantments.Armored);
                                player.getWorld()
                                        .spawnParticle(Particle.BLOCK_CRACK, player.getLocation().getX(),
                                                player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1, Material.ANVIL.createBlockData());
                            }
                        }

                        // Mixed levels, or a shared level outside 1 to 3, match none of these
                        // tests. The block then ends without a return and the single-piece rules
                        // below apply.
                        if (helmetLevel == 1 && chestplateLevel == 1 && leggingsLevel == 1 && bootsLevel == 1) {

                            e.setDamage(maindamage - fullsetdamage1);

                            return;
                        } else if ((helmetLevel == 2 && chestplateLevel == 2 && leggingsLevel == 2 && bootsLevel == 2)) {

                            e.setDamage(maindamage - fullsetdamage2);

                            return;
                        } else if ((helmetLevel == 3 && chestplateLevel == 3 && leggingsLevel == 3 && bootsLevel == 3)) {

                            e.setDamage(maindamage - fullsetdamage3);

                            return;

                        }

                    }
                }




                // Single-piece cuts are smaller: an eighth, a seventh and a sixth. The damage
                // still equals maindamage here, because the full-set block changes it only just
                // before returning. With damage 12, levels 1, 2 and 3 leave 10.5, about 10.29 and
                // 10.
                double damagelvl1 = e.getDamage() / 8;
                double damagelvl2 = e.getDamage() / 7;
                double damagelvl3 = e.getDamage() / 6;




            // Helmet first. The first slot whose item has Armored decides the cut and ends the
            // handler, so other enchanted pieces add nothing.
            if (player.getInventory().getHelmet() != null) {
                if (player.getInventory()
                        .getHelmet()
                        .getItemMeta()
                        .hasEnchant(CustomEnchantments.Armored)) {


                        int level = player.getInventory()
                                .getHelmet()
                                .getItemMeta()
                                .getEnchantLevel(CustomEnchantments.Armored);

                    // Levels other than 1 to 3 leave the damage unchanged but still reach the
                    // particle step.
                    if (level == 1) {

                        e.setDamage(maindamage - damagelvl1);

                    }

                    if (level == 2) {

                        e.setDamage(maindamage - damagelvl2);

                    }

                    if (level == 3) {

                        e.setDamage(maindamage - damagelvl3);

                    }
                    // The damage is already set, so these checks only decide whether the
                    // anvil-crack effect is shown.
                    if (!Enchantments.allParticleAllow()) {

                        return;
                    }
                    if (!Enchantments.particleAllow(CustomEnchantments.Armored)) {
                        return;
                    }
                    int particle = Enchantments.getParticleAmount(CustomEnchantments.Armored);
                    // The particles use anvil block data and are centred one block above the feet,
                    // with a spread of 1 on each axis.
                    player.getWorld()
                            .spawnParticle(Particle.BLOCK_CRACK, player.getLocation().getX(),
                                    player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1, Material.ANVIL.createBlockData());
                    return;
                }
            }
            // Chestplate, reached only when the helmet is missing or lacks Armored.
            if (player.getInventory().getChestplate() != null) {
                if (player.getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Armored)) {
                    int level = player.getInventory()
                            .getChestplate()
                            .getItemMeta()
                            .getEnchantLevel(CustomEnchantments.Armored);


                    if (level == 1) {

                        e.setDamage(maindamage - damagelvl1);

                    }

                    if (level == 2) {

                        e.setDamage(maindamage - damagelvl2);

                    }

                    if (level == 3) {

                        e.setDamage(maindamage - damagelvl3);

                    }
                    if (!Enchantments.allParticleAllow()) {

                        return;
                    }
                    if (!Enchantments.particleAllow(CustomEnchantments.Armored)) {
                        return;
                    }
                    int particle = Enchantments.getParticleAmount(CustomEnchantments.Armored);
                    player.getWorld()
                            .spawnParticle(Particle.BLOCK_CRACK, player.getLocation().getX(),
                                    player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1, Material.ANVIL.createBlockData());
                    return;
                }
            }
            // Leggings, reached only when neither the helmet nor the chestplate has Armored.
            if (player.getInventory().getLeggings() != null) {
                if (player.getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Armored)) {
                    int level = player.getInventory()
                            .getLeggings()
                            .getItemMeta()
                            .getEnchantLevel(CustomEnchantments.Armored);


                    if (level == 1) {

                        e.setDamage(maindamage - damagelvl1);

                    }

                    if (level == 2) {

                        e.setDamage(maindamage - damagelvl2);

                    }

                    if (level == 3) {

                        e.setDamage(maindamage - damagelvl3);

                    }
                    if (!Enchantments.allParticleAllow()) {

                        return;
                    }
                    if (!Enchantments.particleAllow(CustomEnchantments.Armored)) {
                        return;
                    }
                    int particle = Enchantments.getParticleAmount(CustomEnchantments.Armored);
                    player.getWorld()
                            .spawnParticle(Particle.BLOCK_CRACK, player.getLocation().getX(),
                                    player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1, Material.ANVIL.createBlockData());
                    return;
                }
            }
            // Boots are the last slot. With no enchanted piece at all, the damage stays unchanged
            // and no particles are shown.
            if (player.getInventory().getBoots() != null) {
                if (player.getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Armored)) {
                    int level = player.getInventory()
                            .getBoots()
                            .getItemMeta()
                            .getEnchantLevel(CustomEnchantments.Armored);


                    if (level == 1) {

                        e.setDamage(maindamage - damagelvl1);

                    }

                    if (level == 2) {

                        e.setDamage(maindamage - damagelvl2);

                    }

                    if (level == 3) {

                        e.setDamage(maindamage - damagelvl3);

                    }
                    if (!Enchantments.allParticleAllow()) {

                        return;
                    }
                    if (!Enchantments.particleAllow(CustomEnchantments.Armored)) {
                        return;
                    }
                    int particle = Enchantments.getParticleAmount(CustomEnchantments.Armored);
                    player.getWorld()
                            .spawnParticle(Particle.BLOCK_CRACK, player.getLocation().getX(),
                                    player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1, Material.ANVIL.createBlockData());
                    return;
                }
            }
            }

    }
}
