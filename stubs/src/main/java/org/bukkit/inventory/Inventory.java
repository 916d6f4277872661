// Stand-in for the server API: a row of item slots, with a title when shown as a menu.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] contents;
    private final String title;
    private final InventoryType type;

    public Inventory(InventoryHolder holder, int size, String title) {
        this(holder, size, title, InventoryType.CHEST);
    }

    public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public InventoryType getType() {
        return type;
    }

    /** Stand-in only: the title that a menu of this inventory shows. */
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        ItemStack item = contents[index];
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        ItemStack[] copy = new ItemStack[contents.length];
        for (int i = 0; i < contents.length; i++) {
            copy[i] = getItem(i);
        }
        return copy;
    }

    /**
     * Items past the inventory's size are dropped silently here; Bukkit throws when given more
     * items than slots.
     */
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < contents.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    /** Slots that addItem and removeItem use. */
    protected int storageSize() {
        return contents.length;
    }

    /** Adds the stacks, filling similar stacks first; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int remaining = items[n].getAmount();
            for (int i = 0; i < storageSize() && remaining > 0; i++) {
                ItemStack present = getItem(i);
                if (present != null && present.isSimilar(items[n])) {
                    int moved = Math.min(remaining, present.getMaxStackSize() - present.getAmount());
                    if (moved > 0) {
                        present.setAmount(present.getAmount() + moved);
                        remaining -= moved;
                    }
                }
            }
            while (remaining > 0) {
                int empty = firstEmpty();
                if (empty < 0) {
                    ItemStack rest = items[n].clone();
                    rest.setAmount(remaining);
                    leftover.put(n, rest);
                    break;
                }
                ItemStack placed = items[n].clone();
                placed.setAmount(Math.min(remaining, placed.getMaxStackSize()));
                contents[empty] = placed;
                remaining -= placed.getAmount();
            }
        }
        return leftover;
    }

    /** Takes away as many similar items as each stack holds; returns what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int remaining = items[n].getAmount();
            for (int i = 0; i < storageSize() && remaining > 0; i++) {
                ItemStack present = getItem(i);
                if (present != null && present.isSimilar(items[n])) {
                    int taken = Math.min(remaining, present.getAmount());
                    present.setAmount(present.getAmount() - taken);
                    if (present.getAmount() == 0) {
                        contents[i] = null;
                    }
                    remaining -= taken;
                }
            }
            if (remaining > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(remaining);
                leftover.put(n, rest);
            }
        }
        return leftover;
    }

    /**
     * A null material simply gives false here; Bukkit rejects null.
     */
    public boolean contains(Material material) {
        for (int i = 0; i < contents.length; i++) {
            if (getItem(i) != null && getItem(i).getType() == material) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        for (int i = 0; i < contents.length; i++) {
            contents[i] = null;
        }
    }

    public void clear(int index) {
        contents[index] = null;
    }
}
