// Stand-in for the server API: a world that keeps its block types and its entities. It records
// lightning and explosions; particles only check their data, as the server does, and sounds do nothing.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks are kept only as a material per coordinate, with air stored as absence from the map, so
 * there is no block data, lighting or chunk loading as on a server.
 */
public class World {
    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Location> explosions = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(x + "," + y + "," + z);
        } else {
            blocks.put(x + "," + y + "," + z, type);
        }
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /** Puts an entity into this world at the location. */
    public <T extends Entity> T addEntity(T entity, Location location) {
        Location at = location.clone();
        at.setWorld(this);
        entity.teleport(at);
        entities.add(entity);
        return entity;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                living.add((LivingEntity) entity);
            }
        }
        return living;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            return addEntity(type.getDeclaredConstructor().newInstance(), location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type, e);
        }
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = spawn(location, type.getEntityClass());
        entity.setEntityType(type);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        return addEntity(new Item(item), location);
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        // Drops at the exact location given; the server's version adds a small random offset.
        return dropItem(location, item);
    }

    public LightningStrike strikeLightning(Location location) {
        LightningStrike strike = addEntity(new LightningStrike(), location);
        for (LivingEntity living : getLivingEntities()) {
            if (living.getLocation().distance(location) < 3) {
                living.damage(5);
                living.setFireTicks(80);
            }
        }
        return strike;
    }

    public boolean createExplosion(Location location, float power) {
        return createExplosion(location, power, false);
    }

    public boolean createExplosion(Location location, float power, boolean setFire) {
        // Power, fire and block breaking are ignored and nothing is damaged. The server hurts
        // nearby entities, can set fires and break blocks, and returns false when the explosion is
        // cancelled.
        explosions.add(location.clone());
        return true;
    }

    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        return createExplosion(new Location(this, x, y, z), power, setFire);
    }

    /** Where explosions were made, oldest first. */
    public List<Location> getExplosions() {
        return explosions;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        checkParticleData(particle, null);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        checkParticleData(particle, null);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra) {
        checkParticleData(particle, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra, T data) {
        checkParticleData(particle, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            double extra, T data, boolean force) {
        checkParticleData(particle, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        checkParticleData(particle, data);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
            T data) {
        checkParticleData(particle, data);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY,
            double offsetZ) {
        checkParticleData(particle, null);
    }

    /** One game tick for everything in the world. */
    public void tick() {
        for (LivingEntity living : getLivingEntities()) {
            living.tick();
        }
    }

    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY,
            double offsetZ, T data) {
        checkParticleData(particle, data);
    }

    /** As the server does: a particle that needs data refuses none, and data must be of its kind. */
    private static void checkParticleData(Particle particle, Object data) {
        if (data == null && particle.getDataType() != Void.class) {
            throw new IllegalArgumentException("Particle " + particle + " requires data, null provided");
        }
        if (data != null && !particle.getDataType().isInstance(data)) {
            throw new IllegalArgumentException("data should be " + particle.getDataType() + " got " + data.getClass());
        }
    }
}
