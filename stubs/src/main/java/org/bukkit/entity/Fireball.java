// Stand-in for the server API: a fireball.
package org.bukkit.entity;

public class Fireball extends Projectile {
    private float yield = 1;
    private boolean incendiary = true;

    public Fireball() {
        super(EntityType.FIREBALL);
    }

    public float getYield() {
        return yield;
    }

    public void setYield(float yield) {
        this.yield = yield;
    }

    public boolean isIncendiary() {
        return incendiary;
    }

    public void setIsIncendiary(boolean incendiary) {
        this.incendiary = incendiary;
    }
}
