// Stand-in for the server API: an enchantment, known by its key. The registry takes new
// enchantments only while acceptingNew is set; the vanilla ones are registered first, and then
// registration is closed, as the server does after start-up.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/**
 * Each vanilla enchantment built here reports no conflict with any other. On the server, pairs
 * such as the protection kinds, silk touch and fortune, or infinity and mending exclude each
 * other.
 */
public abstract class Enchantment {
    private static final Map<NamespacedKey, Enchantment> byKey = new HashMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;

    public static final Enchantment PROTECTION_ENVIRONMENTAL = vanilla("protection", "PROTECTION_ENVIRONMENTAL", 4, EnchantmentTarget.ARMOR);
    public static final Enchantment PROTECTION_FIRE = vanilla("fire_protection", "PROTECTION_FIRE", 4, EnchantmentTarget.ARMOR);
    public static final Enchantment PROTECTION_FALL = vanilla("feather_falling", "PROTECTION_FALL", 4, EnchantmentTarget.ARMOR_FEET);
    public static final Enchantment PROTECTION_EXPLOSIONS = vanilla("blast_protection", "PROTECTION_EXPLOSIONS", 4, EnchantmentTarget.ARMOR);
    public static final Enchantment PROTECTION_PROJECTILE = vanilla("projectile_protection", "PROTECTION_PROJECTILE", 4, EnchantmentTarget.ARMOR);
    public static final Enchantment OXYGEN = vanilla("respiration", "OXYGEN", 3, EnchantmentTarget.ARMOR_HEAD);
    public static final Enchantment WATER_WORKER = vanilla("aqua_affinity", "WATER_WORKER", 1, EnchantmentTarget.ARMOR_HEAD);
    public static final Enchantment THORNS = vanilla("thorns", "THORNS", 3, EnchantmentTarget.ARMOR);
    public static final Enchantment DEPTH_STRIDER = vanilla("depth_strider", "DEPTH_STRIDER", 3, EnchantmentTarget.ARMOR_FEET);
    public static final Enchantment DAMAGE_ALL = vanilla("sharpness", "DAMAGE_ALL", 5, EnchantmentTarget.WEAPON);
    public static final Enchantment DAMAGE_UNDEAD = vanilla("smite", "DAMAGE_UNDEAD", 5, EnchantmentTarget.WEAPON);
    public static final Enchantment DAMAGE_ARTHROPODS = vanilla("bane_of_arthropods", "DAMAGE_ARTHROPODS", 5, EnchantmentTarget.WEAPON);
    public static final Enchantment KNOCKBACK = vanilla("knockback", "KNOCKBACK", 2, EnchantmentTarget.WEAPON);
    public static final Enchantment FIRE_ASPECT = vanilla("fire_aspect", "FIRE_ASPECT", 2, EnchantmentTarget.WEAPON);
    public static final Enchantment LOOT_BONUS_MOBS = vanilla("looting", "LOOT_BONUS_MOBS", 3, EnchantmentTarget.WEAPON);
    public static final Enchantment SWEEPING_EDGE = vanilla("sweeping", "SWEEPING_EDGE", 3, EnchantmentTarget.WEAPON);
    public static final Enchantment DIG_SPEED = vanilla("efficiency", "DIG_SPEED", 5, EnchantmentTarget.TOOL);
    public static final Enchantment SILK_TOUCH = vanilla("silk_touch", "SILK_TOUCH", 1, EnchantmentTarget.TOOL);
    public static final Enchantment DURABILITY = vanilla("unbreaking", "DURABILITY", 3, EnchantmentTarget.BREAKABLE);
    public static final Enchantment LOOT_BONUS_BLOCKS = vanilla("fortune", "LOOT_BONUS_BLOCKS", 3, EnchantmentTarget.TOOL);
    public static final Enchantment ARROW_DAMAGE = vanilla("power", "ARROW_DAMAGE", 5, EnchantmentTarget.BOW);
    public static final Enchantment ARROW_KNOCKBACK = vanilla("punch", "ARROW_KNOCKBACK", 2, EnchantmentTarget.BOW);
    public static final Enchantment ARROW_FIRE = vanilla("flame", "ARROW_FIRE", 1, EnchantmentTarget.BOW);
    public static final Enchantment ARROW_INFINITE = vanilla("infinity", "ARROW_INFINITE", 1, EnchantmentTarget.BOW);
    public static final Enchantment LUCK = vanilla("luck_of_the_sea", "LUCK", 3, EnchantmentTarget.FISHING_ROD);
    public static final Enchantment LURE = vanilla("lure", "LURE", 3, EnchantmentTarget.FISHING_ROD);
    public static final Enchantment LOYALTY = vanilla("loyalty", "LOYALTY", 3, EnchantmentTarget.TRIDENT);
    public static final Enchantment IMPALING = vanilla("impaling", "IMPALING", 5, EnchantmentTarget.TRIDENT);
    public static final Enchantment RIPTIDE = vanilla("riptide", "RIPTIDE", 3, EnchantmentTarget.TRIDENT);
    public static final Enchantment CHANNELING = vanilla("channeling", "CHANNELING", 1, EnchantmentTarget.TRIDENT);
    public static final Enchantment MULTISHOT = vanilla("multishot", "MULTISHOT", 1, EnchantmentTarget.CROSSBOW);
    public static final Enchantment QUICK_CHARGE = vanilla("quick_charge", "QUICK_CHARGE", 3, EnchantmentTarget.CROSSBOW);
    public static final Enchantment PIERCING = vanilla("piercing", "PIERCING", 4, EnchantmentTarget.CROSSBOW);
    public static final Enchantment MENDING = vanilla("mending", "MENDING", 1, EnchantmentTarget.BREAKABLE);

    static {
        stopAcceptingRegistrations();
    }

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object other) {
        return other instanceof Enchantment && key.equals(((Enchantment) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + ", " + getName() + "]";
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byKey.containsKey(enchantment.key) || byName.containsKey(enchantment.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        } else if (!isAcceptingRegistrations()) {
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        }
        byKey.put(enchantment.key, enchantment);
        byName.put(enchantment.getName(), enchantment);
    }

    public static boolean isAcceptingRegistrations() {
        return acceptingNew;
    }

    public static void stopAcceptingRegistrations() {
        acceptingNew = false;
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return byKey.get(key);
    }

    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    public static Enchantment[] values() {
        return byKey.values().toArray(new Enchantment[0]);
    }

    private static Enchantment vanilla(String key, String name, int maxLevel, EnchantmentTarget target) {
        Enchantment enchantment = new Enchantment(NamespacedKey.minecraft(key)) {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public int getMaxLevel() {
                return maxLevel;
            }

            @Override
            public int getStartLevel() {
                return 1;
            }

            @Override
            public EnchantmentTarget getItemTarget() {
                return target;
            }

            @Override
            public boolean isTreasure() {
                return this == MENDING;
            }

            @Override
            public boolean isCursed() {
                return false;
            }

            @Override
            public boolean conflictsWith(Enchantment other) {
                return false;
            }

            @Override
            public boolean canEnchantItem(ItemStack item) {
                // Only the target's material-name suffixes are checked, so items vanilla also
                // accepts, such as axes for sharpness, give false here.
                return target.includes(item.getType());
            }
        };
        registerEnchantment(enchantment);
        return enchantment;
    }
}
