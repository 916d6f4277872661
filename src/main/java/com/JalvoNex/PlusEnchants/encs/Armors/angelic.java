/*
 * Lowers the damage a player takes when a worn armor piece carries Angelic, and shows heart
 * particles. The one handler checks the helmet, chestplate, leggings and boots in that order. The
 * first piece with the enchantment sets the damage from its own level, and then the handler
 * returns, so enchanted pieces in later slots never add to the cut. The new value is a share of
 * the damage the event reports when the handler runs. Damage of every cause is handled, since the
 * event's cause is not checked.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class angelic implements Listener {

    /**
     * Runs on each EntityDamageEvent. It stops early when Enchantments.encAllow rejects Angelic or
     * the damaged entity is not a player.
     */
    @EventHandler
    public void angelicenc(EntityDamageEvent e) {
        if (!Enchantments.encAllow(CustomEnchantments.Angelic)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {

            return;

        }

            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();

                // Helmet slot first. A null helmet, or one without Angelic, falls through to the
                // chestplate test.
                if (player.getInventory().getHelmet() != null) {
                    if (player.getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Angelic)) {
                        // The event's damage is lowered by a share of the hit. With health 20
                        // and damage 6, level 1 leaves 14.6 and level 5 leaves 17.
                        double damage = e.getDamage();
                        int level = player.getInventory().getHelmet().getItemMeta().getEnchantLevel(CustomEnchantments.Angelic);


                        // Divisors are 10, 8, 6, 4 and 2 for levels 1 to 5. Any other level leaves
                        // the damage untouched but still reaches the particle step.
                        if (level == 1) {

                            // The subtraction uses the damage read before any change, so damage 10
                            // becomes 9 here.
                            e.setDamage(damage - damage / 10);

                        }

                        if (level == 2) {

                            e.setDamage(damage - damage / 8);
                        }

                        if (level == 3) {

                            e.setDamage(damage - damage / 6);
                        }

                        if (level == 4) {

                            e.setDamage(damage - damage / 4);
                        }

                        if (level == 5) {

                            e.setDamage(damage - damage / 2);
                        }
                        // The damage is already set at this point, so turning particles off only
                        // skips the hearts. These returns end the handler just as the final return
                        // below would.
                        if (!Enchantments.allParticleAllow()) {

                            return;
                        }
                        if (!Enchantments.particleAllow(CustomEnchantments.Angelic)) {
                            return;
                        }
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.Angelic);
                        // Hearts are centred one block above the feet with a spread of 1 on each
                        // axis; the count comes from Enchantments.getParticleAmount.
                        player.getWorld()
                              .spawnParticle(Particle.HEART, player.getLocation().getX(),
                                             player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
                        return;
                    }
                }
                // Chestplate, reached only when the helmet is missing or lacks Angelic; it uses
                // the same divisors per level.
                if (player.getInventory().getChestplate() != null) {
                    if (player.getInventory().getChestplate()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Angelic)) {


                        // Example: damage 8 at level 3 becomes 8 - 8/6, about 6.67.
                        double damage = e.getDamage();
                        int level = player.getInventory().getChestplate()
                                .getItemMeta()
                                .getEnchantLevel(CustomEnchantments.Angelic);

                        if (level == 1) {

                            e.setDamage(damage - damage / 10);

                        }

                        if (level == 2) {

                            e.setDamage(damage - damage / 8);
                        }

                        if (level == 3) {

                            e.setDamage(damage - damage / 6);
                        }

                        if (level == 4) {

                            e.setDamage(damage - damage / 4);
                        }

                        if (level == 5) {

                            e.setDamage(damage - damage / 2);
                        }


                        if (!Enchantments.allParticleAllow()) {

                            return;
                        }
                        if (!Enchantments.particleAllow(CustomEnchantments.Angelic)) {
                            return;
                        }
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.Angelic);
                        player.getWorld()
                                .spawnParticle(Particle.HEART, player.getLocation().getX(),
                                        player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
                        return;
                    }

                }
                // Leggings, reached only when neither the helmet nor the chestplate carries
                // Angelic.
                if (player.getInventory().getLeggings() != null) {
                    if (player.getInventory().getLeggings()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Angelic)) {


                        // Example: damage 8 at level 4 becomes 8 - 8/4 = 6.
                        double damage = e.getDamage();
                        int level = player.getInventory().getLeggings()
                                .getItemMeta()
                                .getEnchantLevel(CustomEnchantments.Angelic);

                        if (level == 1) {

                            e.setDamage(damage - damage / 10);

                        }

                        if (level == 2) {

                            e.setDamage(damage - damage / 8);
                        }

                        if (level == 3) {

                            e.setDamage(damage - damage / 6);
                        }

                        if (level == 4) {

                            e.setDamage(damage - damage / 4);
                        }

                        if (level == 5) {

                            e.setDamage(damage - damage / 2);
                        }


                        if (!Enchantments.allParticleAllow()) {

                            return;
                        }
                        if (!Enchantments.particleAllow(CustomEnchantments.Angelic)) {
                            return;
                        }
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.Angelic);
                        player.getWorld()
                                .spawnParticle(Particle.HEART, player.getLocation().getX(),
                                        player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
                        return;
                    }

                }
                // Boots are checked last. If no worn piece has Angelic, the event damage stays as
                // it was and no hearts appear.
                if (player.getInventory().getBoots() != null) {
                    if (player.getInventory().getBoots()
                            .getItemMeta()
                            .hasEnchant(CustomEnchantments.Angelic)) {


                        // Example: damage 8 at level 2 becomes 8 - 8/8 = 7.
                        double damage = e.getDamage();
                        int level = player.getInventory().getBoots()
                                .getItemMeta()
                                .getEnchantLevel(CustomEnchantments.Angelic);

                        if (level == 1) {

                            e.setDamage(damage - damage / 10);

                        }

                        if (level == 2) {

                            e.setDamage(damage - damage / 8);
                        }

                        if (level == 3) {

                            e.setDamage(damage - damage / 6);
                        }

                        if (level == 4) {

                            e.setDamage(damage - damage / 4);
                        }

                        if (level == 5) {

                            e.setDamage(damage - damage / 2);
                        }


                        if (!Enchantments.allParticleAllow()) {

                            return;
                        }
                        if (!Enchantments.particleAllow(CustomEnchantments.Angelic)) {
                            return;
                        }
                        int particle = Enchantments.getParticleAmount(CustomEnchantments.Angelic);
                        player.getWorld()
                                .spawnParticle(Particle.HEART, player.getLocation().getX(),
                                        player.getLocation().getY() + 1, player.getLocation().getZ(), particle, 1, 1, 1);
                        return;
                    }

                }


                }
            }

    }
