// Stand-in for the server API: entity kinds, each with the stand-in class that plays it.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), VILLAGER(Villager.class), ARROW(Arrow.class), TRIDENT(Trident.class),
    FIREBALL(Fireball.class), FIREWORK(Firework.class), DROPPED_ITEM(Item.class), LIGHTNING(LightningStrike.class),
    ZOMBIE, SKELETON, STRAY, HUSK, DROWNED, CREEPER, SPIDER, WITHER_SKELETON, BLAZE, GHAST, MAGMA_CUBE,
    PIGLIN, ZOMBIFIED_PIGLIN, HOGLIN, ZOGLIN, ENDERMAN, ENDERMITE, SHULKER, ENDER_DRAGON,
    COW, PIG, SHEEP, CHICKEN, RABBIT, UNKNOWN;

    private final Class<? extends Entity> entityClass;

    /**
     * UNKNOWN gets LivingEntity here and counts as alive; in Bukkit it has no class and is not
     * alive.
     */
    EntityType() {
        this(LivingEntity.class);
    }

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    public boolean isAlive() {
        return LivingEntity.class.isAssignableFrom(entityClass);
    }
}
