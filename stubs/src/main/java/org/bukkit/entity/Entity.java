// Stand-in for the server API: an entity with a place, a velocity and fire, that a world holds.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private EntityType type;
    private Location location;
    private Vector velocity = new Vector();
    private int fireTicks;
    private float fallDistance;
    private boolean glowing;
    private boolean removed;

    public Entity(EntityType type) {
        this.type = type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public EntityType getType() {
        return type;
    }

    /** Stand-in only: lets World.spawnEntity give a generic mob its kind. */
    public void setEntityType(EntityType type) {
        this.type = type;
    }

    public String getName() {
        return type.name();
    }

    public World getWorld() {
        return location == null ? null : location.getWorld();
    }

    public Location getLocation() {
        return location == null ? null : location.clone();
    }

    public boolean teleport(Location location) {
        World from = getWorld();
        this.location = location.clone();
        if (from != null && from != location.getWorld()) {
            from.removeEntity(this);
            location.getWorld().addEntity(this, location);
        }
        // Returns true even for a removed entity. The server refuses to teleport dead entities and
        // vehicles.
        return true;
    }

    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean flag) {
        glowing = flag;
    }

    public boolean isOnGround() {
        // Ground is judged only by whether the block 0.1 below the feet is not air, not by the
        // server's collision state.
        return location != null && getWorld().getBlockAt(location.clone().subtract(0, 0.1, 0)).getType().isAir() == false;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    public void remove() {
        removed = true;
        if (getWorld() != null) {
            getWorld().removeEntity(this);
        }
    }

    public boolean isDead() {
        return removed;
    }

    public boolean isValid() {
        return !isDead();
    }
}
