/*
 * Static checks that decide whether a Bukkit event should trigger a given enchantment. Each check
 * looks at the item that matters for its event, such as the newly equipped or removed armor piece,
 * the attacker's or breaker's main-hand item, a thrown trident's own item, or the bow. It returns
 * true only when that item's meta carries the enchantment, and missing items or meta give false.
 * The two fullArmorEquip overloads also need every worn slot to carry the enchantment. One of them
 * schedules a repeating task under the plugin stored by the constructor, and tracks running tasks
 * in a shared set so each player and enchantment pair has at most one.
 */
package com.JalvoNex.PlusEnchants.utils.Api;

import com.JalvoNex.PlusEnchants.Events.Armor.ArmorEquipEvent;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorListener;
import com.JalvoNex.PlusEnchants.PlusEnchants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrowableProjectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Enchantutil {

    /**
     * Set only by the constructor and used as the owner of the task scheduled in fullArmorEquip,
     * so an instance must be built before that overload runs. A later construction replaces it for
     * every caller.
     */
    private static PlusEnchants plusEnchants;

    /**
     * Player and enchantment of each running fullArmorEquip task, so a further equip starts no
     * second one.
     */
    private static final Set<List<Object>> running = new HashSet<>();

    public Enchantutil(PlusEnchants plusEnchants) {
        Enchantutil.plusEnchants = plusEnchants;
    }

    /**
     * Starts a repeating task only when all four armor slots carry the enchantment. It runs first
     * after delay ticks, then every ticks ticks, and ends once the player is offline or a worn
     * piece lacks the enchantment. A player has at most one such task per enchantment.
     */
    @Deprecated
    public static void fullArmorEquip(ArmorEquipEvent event, Enchantment enchantment, Runnable task, long delay, long ticks) {
        Player player = event.getPlayer();
        try {
            // The inner catch takes any Exception, including NullPointerException. When reading a
            // worn slot throws, for example on an empty slot, the piece being equipped is checked
            // instead if it is of that slot's kind. The outer catch only fires when that fallback
            // throws too.
            try {
                if(!player.getInventory().getHelmet().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            } catch (Exception e) {
                // Fallback for the helmet check: it passes only when the new piece is of kind 0
                // and has the enchantment. For example, equipping an enchanted helmet while the
                // head slot reads as empty passes, while a new chestplate fails here.
                if(ArmorListener.kind(event.getNewArmorPiece()) != 0 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            }

            try {
                if(!player.getInventory().getChestplate().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            } catch (Exception e) {
                // Same rule for the chestplate check, which needs kind 1; the leggings and boots
                // checks below need kinds 2 and 3.
                if(ArmorListener.kind(event.getNewArmorPiece()) != 1 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            }

            try {
                if(!player.getInventory().getLeggings().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 2 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            }

            try {
                if(!player.getInventory().getBoots().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 3 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return;
                }

            }
        } catch (NullPointerException exception) {
            // Reached when a fallback itself throws a NullPointerException, for example on a null
            // new piece. Any other exception type thrown by a fallback is not caught here and
            // leaves the method.
            return;
        }
        // Arrays.asList compares by elements, so two keys for the same player and enchantment are
        // equal and hash alike. add returns false when such a key is already stored, which stops a
        // second task from starting.
        List<Object> key = Arrays.asList(player, enchantment);
        if (!running.add(key)) {
            return;
        }
        new BukkitRunnable() {
            @Override
            public void run() {
                // Checked on every run before the task: a null slot, a piece without the
                // enchantment, or an offline player removes the key, so a later full equip can
                // start afresh. The timer is then cancelled without running the task on that tick.
                for (ItemStack piece : player.getInventory().getArmorContents()) {
                    if (!player.isOnline() || piece == null || !piece.containsEnchantment(enchantment)) {
                        running.remove(key);
                        cancel();
                        return;
                    }
                }
                // Runs on the main server thread each period, and only while all four pieces still
                // carry the enchantment.
                task.run();
            }
        }.runTaskTimer(plusEnchants, delay, ticks);
    }

    /**
     * Non-scheduling variant. Returns true only when the helmet, chestplate, leggings and boots
     * checks all pass, using the same fallback to the newly equipped piece of that slot's kind for
     * a slot that cannot be read.
     */
    public static boolean fullArmorEquip(ArmorEquipEvent event, Enchantment enchantment) {
        Player player = event.getPlayer();
        try {
            try {
                if(!player.getInventory().getHelmet().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 0 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            }

            try {
                if(!player.getInventory().getChestplate().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 1 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            }

            try {
                if(!player.getInventory().getLeggings().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 2 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            }

            try {
                if(!player.getInventory().getBoots().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            } catch (Exception e) {
                if(ArmorListener.kind(event.getNewArmorPiece()) != 3 || !event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment)) {
                    return false;
                }

            }
        } catch (NullPointerException exception) {
            return false;
        }

        // Reached only when every slot either held the enchantment or was covered by a matching
        // new piece of that slot's kind.
        return true;
    }

    /**
     * True only when the incoming piece exists, has item meta and carries the enchantment. Neither
     * the old piece nor the worn armor is read.
     */
    public static boolean armorEquip(ArmorEquipEvent event, Enchantment enchantment) {
        if(event.getNewArmorPiece() == null) {
            return false;
        }

        if(event.getNewArmorPiece().getItemMeta() == null) {
            return false;
        }

        return event.getNewArmorPiece().getItemMeta().hasEnchant(enchantment);

    }

    /**
     * Both branches run the same test. The result is whether the old piece has the enchantment
     * when that piece exists, and false when it does not. A null meta on the old piece throws
     * NullPointerException, which also gives false.
     */
    public static boolean unArmorEquip(ArmorEquipEvent event, Enchantment enchantment) {
        try {
            if (event.getNewArmorPiece() != null) {
                if (event.getOldArmorPiece() != null) {
                    return event.getOldArmorPiece().getItemMeta().hasEnchant(enchantment);
                }

            } else if (event.getOldArmorPiece() != null) {
                return event.getOldArmorPiece().getItemMeta().hasEnchant(enchantment);
            }
        } catch (NullPointerException E) {
            return false;
        }

        return false;
    }

    /**
     * Requires both the damager and the victim to be living entities, and reads only the damager's
     * main-hand item. A projectile damager is not a LivingEntity, so it fails the first check.
     */
    public static boolean onEntityDamageByEntity(EntityDamageByEntityEvent event, Enchantment enchantment) {

        if (!(event.getDamager() instanceof LivingEntity)) {
            return false;
        }
        if (!(event.getEntity() instanceof LivingEntity)) {
            return false;
        }

        LivingEntity livingEntity = (LivingEntity) event.getDamager();

        if(livingEntity.getEquipment().getItemInMainHand().getItemMeta() == null)
            return false;
        if(livingEntity.getEquipment().getItemInMainHand().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;
    }

    /**
     * The result depends only on stack: false when it has no meta, otherwise whether that meta has
     * the enchantment.
     */
    public static boolean EntityDeath(EntityDeathEvent event, ItemStack stack, Enchantment enchantment) {

        if (stack.getItemMeta() == null) {
            return false;
        }
        if(stack.getItemMeta().hasEnchant(enchantment)) {
            return true;
        }
        return false;

    }

    /**
     * Like EntityDeath, but the dying entity must also have a killer. The killer's own items are
     * not read, only the given stack.
     */
    public static boolean EntityDeathByEntity(EntityDeathEvent event, ItemStack stack, Enchantment enchantment) {

        LivingEntity entity = event.getEntity();

        if (entity.getKiller() == null) {
            return false;
        }
        if (stack.getItemMeta() == null) {
            return false;

        }
        if(stack.getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;

    }

    /**
     * Requires a trident thrown by a player to hit a living entity, the thrower not to be
     * riptiding, and the event not to be cancelled. The enchantment is then read from the
     * trident's own item rather than from the player's hand.
     */
    public static boolean onTridentDamage(EntityDamageByEntityEvent event, Enchantment enchantment) {
        if(!(event.getDamager() instanceof Trident)) {
            return false;
        }
        if(!(((Trident) event.getDamager()).getShooter() instanceof Player)) {
            return false;
        }
        if(((Trident) event.getDamager()).getShooter() == null) {
            return false;
        }
        if(!(event.getEntity() instanceof LivingEntity)) {
            return false;
        }

        Player player = (Player) ((Trident) event.getDamager()).getShooter();
        if(player.isRiptiding()) {
            return false;
        }

        if(event.isCancelled()) {
            return false;
        }

        ThrowableProjectile throwableProjectile = (ThrowableProjectile) event.getDamager();
        if(throwableProjectile.getItem().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the same source as onTridentDamage, the thrown trident's item, but for a player's
     * trident that struck a block. When an entity is hit, getHitBlock is null and the result is
     * false.
     */
    public static boolean onTridentHitBlock(ProjectileHitEvent event, Enchantment enchantment) {
        if(!(event.getEntity().getShooter() instanceof Player)) {
            return false;
        }
        if(event.getEntity().getType() != EntityType.TRIDENT) {
            return false;
        }
        if(event.getHitBlock() == null) {
            return false;
        }

        ThrowableProjectile throwableProjectile = (ThrowableProjectile) event.getEntity();
        if(throwableProjectile.getItem().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;
    }

    /**
     * False when drops are off or the break is cancelled, so only breaks that will drop items
     * count. Otherwise it reads the breaker's main-hand item.
     */
    public static boolean onBlockBreak(BlockBreakEvent event, Enchantment enchantment) {
        if(!event.isDropItems()) {
            return false;
        }
        if(event.isCancelled()) {
            return false;
        }

        if(event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null) {
            return false;

        }
        if(event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;

    }

    /**
     * Reads the shooter's main-hand item at the moment of impact, not the arrow or the bow that
     * fired it.
     */
    public static boolean onArrowDamage(EntityDamageByEntityEvent event, Enchantment enchantment) {
        if(!(event.getDamager() instanceof Arrow)) {
            return false;
        }
        if(!(event.getEntity() instanceof LivingEntity)) {
            return false;
        }
        if(((Arrow) event.getDamager()).getShooter() == null) {
            return false;
        }
        if(!(((Arrow) event.getDamager()).getShooter() instanceof Player)) {
            return false;
        }
        Player player = (Player) ((Arrow) event.getDamager()).getShooter();
        if(player.getInventory().getItemInMainHand().getItemMeta() == null) {
            return false;
        }
        if(player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }
        return false;
    }

    /**
     * Requires a player-shot entity of type ARROW that struck a block. Like onArrowDamage, it reads
     * the shooter's main-hand item.
     */
    public static boolean onArrowHitBlock(ProjectileHitEvent event, Enchantment enchantment) {
        if(!(event.getEntity().getShooter() instanceof Player)) {
            return false;
        }
        if(event.getEntity().getType() != EntityType.ARROW) {
            return false;
        }
        if(event.getHitBlock() == null) {
            return false;
        }

        Player player = (Player) event.getEntity().getShooter();
        if(player.getInventory().getItemInMainHand().getItemMeta() == null) {
            return false;
        }
        if(player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;
    }

    /**
     * Reads the bow item carried by the shoot event itself, and gives false when the event has no
     * bow.
     */
    public static boolean onArrowShoot(EntityShootBowEvent event, Enchantment enchantment) {

        if(event.getBow() == null) {
            return false;
        }
        if(event.getBow().getItemMeta().hasEnchant(enchantment)) {
            return true;
        }

        return false;
    }
}
