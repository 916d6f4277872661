package com.JalvoNex.PlusEnchants;

import com.JalvoNex.PlusEnchants.Configs.Configs;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * One stand-in server for the whole test run, with the plug-in loaded and enabled as the server
 * does it. Enchantments register once per JVM, so every test shares this plug-in; each test makes
 * its own players and mobs, and puts back any setting it changes.
 */
public final class Fixture {
    public static final File dataFolder;
    public static final Server server;
    public static final PlusEnchants plugin;
    public static final World world;
    private static int players;

    static {
        try {
            dataFolder = Files.createTempDirectory("plusenchants").toFile();
            server = new Server();
            plugin = (PlusEnchants) server.loadPlugin(Fixture.class.getClassLoader(), dataFolder);
            world = server.getWorld("world");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Fixture() {
    }

    /** A new online player in survival at 0,64,0 facing south. */
    public static Player player() {
        return server.addPlayer("player" + ++players);
    }

    public static LivingEntity mob(EntityType type, double x, double y, double z) {
        return (LivingEntity) world.spawnEntity(new Location(world, x, y, z), type);
    }

    public static ItemStack item(Material material, Enchantment enchantment, int level) {
        ItemStack item = new ItemStack(material);
        item.addUnsafeEnchantment(enchantment, level);
        return item;
    }

    public static <T extends Event> T fire(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** Sets "<path>.enabled" in Enchantments.yml as an admin would, and reloads nothing. */
    public static void enable(CustomEnchantments enchantment, boolean enabled) {
        Configs.getConfig().set(enchantment.getConfigPath() + ".enabled", enabled);
    }
}
