// Stand-in for the server API: a firework rocket entity and its meta.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK_ROCKET).getItemMeta();
    private boolean detonated;

    public Firework() {
        super(EntityType.FIREWORK);
    }

    public FireworkMeta getFireworkMeta() {
        return (FireworkMeta) meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = (FireworkMeta) meta.clone();
    }

    /**
     * Removes the rocket at once here; Bukkit explodes it on the next tick.
     */
    public void detonate() {
        detonated = true;
        remove();
    }

    public boolean isDetonated() {
        return detonated;
    }
}
