// Stand-in for the server API: an entity with health, attributes, potion effects and equipment.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final PlayerInventory equipment;
    private double health = 20;
    private Player killer;

    public LivingEntity() {
        this(EntityType.UNKNOWN);
    }

    public LivingEntity(EntityType type) {
        super(type);
        attributes.put(Attribute.GENERIC_MAX_HEALTH, new AttributeInstance(Attribute.GENERIC_MAX_HEALTH, 20));
        attributes.put(Attribute.GENERIC_MOVEMENT_SPEED, new AttributeInstance(Attribute.GENERIC_MOVEMENT_SPEED, 0.1));
        attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeInstance(Attribute.GENERIC_ATTACK_DAMAGE, 1));
        equipment = new PlayerInventory(this instanceof InventoryHolder ? (InventoryHolder) this : null);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return Math.min(health, getMaxHealth());
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
        }
        this.health = health;
    }

    @Deprecated
    public double getMaxHealth() {
        return getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
    }

    @Deprecated
    public void setMaxHealth(double health) {
        getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
    }

    /**
     * Takes the full amount off health, with no armor, no damage event and no hurt cooldown as the
     * server applies.
     */
    public void damage(double amount) {
        setHealth(Math.max(0, getHealth() - amount));
    }

    public void damage(double amount, Entity source) {
        if (source instanceof Player && getHealth() - amount <= 0) {
            killer = (Player) source;
        }
        damage(amount);
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }

    public Player getKiller() {
        return killer;
    }

    /** Stand-in only: who dealt the killing blow. */
    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /**
     * Fixed for every kind and pose; Bukkit gives each entity its own eye height.
     */
    public double getEyeHeight() {
        return 1.62;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, getEyeHeight(), 0);
    }

    /**
     * Always replaces any effect of the same type and returns true; the server keeps a stronger
     * running effect over a weaker one.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        return addPotionEffect(effect);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        T launched = getWorld().spawn(getEyeLocation(), projectile);
        launched.setShooter(this);
        launched.setVelocity(getLocation().getDirection().multiply(2));
        return launched;
    }

    /** One game tick: potion effects wear off. */
    public void tick() {
        // Not a Bukkit method; besides effects it also counts fire ticks down by one.
        for (PotionEffect effect : new ArrayList<>(effects.values())) {
            if (effect.getDuration() <= 1) {
                effects.remove(effect.getType());
            } else {
                effects.put(effect.getType(), effect.withDuration(effect.getDuration() - 1));
            }
        }
        if (getFireTicks() > 0) {
            setFireTicks(getFireTicks() - 1);
        }
    }
}
