// Stand-in for the server API: a stack of items. As on the server, its enchantments, name, lore
// and damage live in its meta; getItemMeta hands out a copy, and setItemMeta replaces it.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = ItemMeta.forType(type);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        ItemMeta fresh = ItemMeta.forType(type);
        if (fresh != null && meta != null) {
            fresh.copyFrom(meta);
        }
        meta = fresh;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A stack of AIR gives false here even for a null meta; Bukkit takes null on any stack and
        // returns true.
        if (meta == null) {
            return false;
        }
        ItemMeta fresh = ItemMeta.forType(type);
        if (itemMeta != null) {
            fresh.copyFrom(itemMeta);
        }
        meta = fresh;
        return true;
    }

    /**
     * A stack with no meta gives a new mutable map here; Bukkit gives an immutable empty one.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? new java.util.HashMap<>() : meta.getEnchants();
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return meta == null ? 0 : meta.getEnchantLevel(enchantment);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return meta != null && meta.hasEnchant(enchantment);
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        if (level < enchantment.getStartLevel() || level > enchantment.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level
                    + ", bounds are " + enchantment.getStartLevel() + " to " + enchantment.getMaxLevel() + ")");
        }
        if (!enchantment.canEnchantItem(this)) {
            throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        }
        addUnsafeEnchantment(enchantment, level);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        if (meta != null) {
            meta.addEnchant(enchantment, level, true);
        }
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            addUnsafeEnchantment(entry.getKey(), entry.getValue());
        }
    }

    public int removeEnchantment(Enchantment enchantment) {
        int level = getEnchantmentLevel(enchantment);
        if (meta != null) {
            meta.removeEnchant(enchantment);
        }
        return level;
    }

    @Deprecated
    public short getDurability() {
        return meta instanceof Damageable ? (short) ((Damageable) meta).getDamage() : 0;
    }

    /**
     * Only damageable types carry damage here, so for other types this is ignored and
     * getDurability gives 0; in Bukkit every item meta is Damageable and keeps the value.
     */
    @Deprecated
    public void setDurability(short durability) {
        if (meta instanceof Damageable) {
            ((Damageable) meta).setDamage(durability);
        }
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && (meta == null ? other.meta == null : meta.equals(other.meta));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && ((ItemStack) other).amount == amount;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
