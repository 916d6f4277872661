// Stand-in for the server API: an online player. It keeps what it is told, its experience,
// food, speed, flight and permissions.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final Set<Player> hidden = new HashSet<>();
    private boolean op;
    private float exp;
    private int level;
    private int foodLevel = 20;
    private float walkSpeed = 0.2f;
    private boolean allowFlight;
    private boolean flying;
    private boolean riptiding;

    public Player() {
        this("Player");
    }

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Stand-in only: every message the player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment(plugin, this);
        attachments.add(attachment);
        return attachment;
    }

    /** A permission set on an attachment decides; otherwise operators have it. */
    @Override
    public boolean hasPermission(String permission) {
        // Declared permission defaults and child nodes are ignored here, so a node that defaults
        // to true is still false for a non-operator; the server resolves both.
        for (PermissionAttachment attachment : attachments) {
            Boolean value = attachment.getPermissions().get(permission);
            if (value != null) {
                return value;
            }
        }
        return op;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void giveExpLevels(int amount) {
        level = Math.max(0, level + amount);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException(value + " is too high");
        }
        walkSpeed = value;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) {
            flying = false;
        }
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    /** True until the player quits or is kicked. */
    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    public boolean isRiptiding() {
        return riptiding;
    }

    /** Stand-in only: whether the player is in a riptide spin. */
    public void setRiptiding(boolean value) {
        riptiding = value;
    }

    /**
     * The plugin is ignored here, so one showPlayer from any plugin reveals the player; Bukkit
     * keeps them hidden until each plugin that hid them shows them.
     */
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player);
    }

    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    @Deprecated
    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    @Deprecated
    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    /**
     * Does nothing here; the server sends the sound to this player's client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
