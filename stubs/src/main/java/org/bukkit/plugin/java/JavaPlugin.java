// Stand-in for the server API: the base of a plug-in's main class, with its config, resources,
// data folder and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** Set by the loader while the main class is built, so a plug-in is usable in its constructor. */
    private static final ThreadLocal<Object[]> LOADING = new ThreadLocal<>();

    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final ClassLoader loader;
    private final File configFile;
    private FileConfiguration config;
    private boolean enabled;

    protected JavaPlugin() {
        Object[] loading = LOADING.get();
        if (loading == null) {
            throw new IllegalStateException("JavaPlugin requires the server's plugin loader");
        }
        server = (Server) loading[0];
        description = (PluginDescriptionFile) loading[1];
        dataFolder = (File) loading[2];
        loader = (ClassLoader) loading[3];
        configFile = new File(dataFolder, "config.yml");
    }

    public static JavaPlugin create(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader)
            throws ReflectiveOperationException {
        LOADING.set(new Object[] {server, description, dataFolder, loader});
        try {
            return (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } finally {
            LOADING.remove();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        // A plain named logger is returned; Bukkit returns a PluginLogger that prefixes each
        // record with the plug-in's name.
        return Logger.getLogger(getName());
    }

    public PluginCommand getCommand(String name) {
        // Neither the name is lower-cased nor the command checked to belong to this plug-in, both
        // of which Bukkit does before returning it.
        return server.getPluginCommand(name);
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            saveResource("config.yml", false);
        }
    }

    public InputStream getResource(String filename) {
        return loader.getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            // An existing file is kept silently, where Bukkit logs a warning that it already
            // exists.
            if (out.exists() && !replace) {
                return;
            }
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), in.readAllBytes());
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }
}
