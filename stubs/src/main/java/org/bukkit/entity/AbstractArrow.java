// Stand-in for the server API: an arrow-like projectile with its base damage.
package org.bukkit.entity;

public class AbstractArrow extends Projectile {
    private double damage = 2;
    private boolean critical;

    public AbstractArrow(EntityType type) {
        super(type);
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public boolean isCritical() {
        return critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }
}
