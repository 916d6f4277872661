// Stand-in for the server API: the stand-in's own meta classes, one for plain items and one for
// each special kind of meta that the plug-in reads.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.enchantments.Enchantment;

public class SimpleItemMeta implements ItemMeta {
    private String displayName;
    private String localizedName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private boolean unbreakable;

    @Override
    public void copyFrom(ItemMeta other) {
        SimpleItemMeta from = (SimpleItemMeta) other;
        displayName = from.displayName;
        localizedName = from.localizedName;
        lore = from.lore == null ? null : new ArrayList<>(from.lore);
        enchants = new LinkedHashMap<>(from.enchants);
        unbreakable = from.unbreakable;
    }

    @Override
    public boolean isEmpty() {
        return displayName == null && localizedName == null && lore == null && enchants.isEmpty() && !unbreakable;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean hasLocalizedName() {
        return localizedName != null;
    }

    @Override
    public String getLocalizedName() {
        return localizedName == null ? "" : localizedName;
    }

    @Override
    public void setLocalizedName(String name) {
        localizedName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        // An empty list is kept as it is here, so isEmpty and equals tell it apart from no lore;
        // Bukkit stores an empty list as no lore.
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public boolean hasEnchant(Enchantment enchantment) {
        return enchants.containsKey(enchantment);
    }

    @Override
    public int getEnchantLevel(Enchantment enchantment) {
        return enchants.getOrDefault(enchantment, 0);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        // A mutable copy here; Bukkit hands out an immutable map.
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < enchantment.getStartLevel() || level > enchantment.getMaxLevel())) {
            return false;
        }
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    @Override
    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    @Override
    public boolean isUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public SimpleItemMeta clone() {
        try {
            SimpleItemMeta copy = getClass().getDeclaredConstructor().newInstance();
            copy.copyFrom(this);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        SimpleItemMeta o = (SimpleItemMeta) other;
        return Objects.equals(displayName, o.displayName) && Objects.equals(localizedName, o.localizedName)
                && Objects.equals(lore, o.lore) && enchants.equals(o.enchants) && unbreakable == o.unbreakable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + "}";
    }

    /** The meta of tools, weapons and armor. */
    public static class Damage extends SimpleItemMeta implements Damageable {
        /**
         * Only this kind of meta holds damage here; in Bukkit every item meta is Damageable.
         */
        private int damage;

        @Override
        public void copyFrom(ItemMeta other) {
            super.copyFrom(other);
            if (other instanceof Damageable) {
                damage = ((Damageable) other).getDamage();
            }
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty() && damage == 0;
        }

        @Override
        public boolean hasDamage() {
            return damage > 0;
        }

        @Override
        public int getDamage() {
            return damage;
        }

        @Override
        public void setDamage(int damage) {
            this.damage = damage;
        }

        @Override
        public boolean equals(Object other) {
            return super.equals(other) && ((Damage) other).damage == damage;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /** The meta of an enchanted book. */
    public static class Book extends SimpleItemMeta implements EnchantmentStorageMeta {
        private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

        @Override
        public void copyFrom(ItemMeta other) {
            super.copyFrom(other);
            if (other instanceof Book) {
                stored = new LinkedHashMap<>(((Book) other).stored);
            }
        }

        @Override
        public boolean isEmpty() {
            return super.isEmpty() && stored.isEmpty();
        }

        @Override
        public boolean hasStoredEnchants() {
            return !stored.isEmpty();
        }

        @Override
        public boolean hasStoredEnchant(Enchantment enchantment) {
            return stored.containsKey(enchantment);
        }

        @Override
        public int getStoredEnchantLevel(Enchantment enchantment) {
            return stored.getOrDefault(enchantment, 0);
        }

        @Override
        public Map<Enchantment, Integer> getStoredEnchants() {
            // A mutable copy here; Bukkit's is immutable.
            return new LinkedHashMap<>(stored);
        }

        @Override
        public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            if (!ignoreLevelRestriction && (level < enchantment.getStartLevel() || level > enchantment.getMaxLevel())) {
                return false;
            }
            return !Objects.equals(stored.put(enchantment, level), level);
        }

        @Override
        public boolean removeStoredEnchant(Enchantment enchantment) {
            return stored.remove(enchantment) != null;
        }

        @Override
        public boolean equals(Object other) {
            return super.equals(other) && ((Book) other).stored.equals(stored);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /** The meta of a firework rocket. */
    public static class Rocket extends SimpleItemMeta implements FireworkMeta {
        /**
         * Effects and power take no part in equals or isEmpty here, so rockets differing only in
         * them count as similar; Bukkit compares both.
         */
        private List<FireworkEffect> effects = new ArrayList<>();
        private int power = 1;

        @Override
        public void copyFrom(ItemMeta other) {
            super.copyFrom(other);
            if (other instanceof Rocket) {
                effects = new ArrayList<>(((Rocket) other).effects);
                power = ((Rocket) other).power;
            }
        }

        /**
         * Takes null here; Bukkit rejects it.
         */
        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        @Override
        public List<FireworkEffect> getEffects() {
            // A mutable copy here; Bukkit hands out an immutable list.
            return new ArrayList<>(effects);
        }

        @Override
        public int getPower() {
            return power;
        }

        @Override
        public void setPower(int power) {
            if (power < 0 || power > 127) {
                throw new IllegalArgumentException("Power cannot be less than 0 or greater than 127");
            }
            this.power = power;
        }
    }
}
