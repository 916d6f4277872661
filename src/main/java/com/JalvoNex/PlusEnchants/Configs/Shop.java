/*
 * Keeps one shared Shop.yml configuration in static fields, read from the plugin data folder with
 * the copy bundled in the plugin as defaults. The constructor must run first, since every method
 * reads the plugin it stores. The constructor then copies the bundled file out if none exists.
 * getConfig loads lazily, reloadConfig re-reads the disk, and saveConfig writes the in-memory
 * values back.
 */
package com.JalvoNex.PlusEnchants.Configs;

import com.JalvoNex.PlusEnchants.PlusEnchants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static holder for Shop.yml in the plugin data folder. The constructor must run before
 * any static method, since they use the plugin it stores.
 */
public class Shop {
    private static PlusEnchants PlusEnchants;
    private static FileConfiguration dataConfig = null;
    private static File configFile = null;

    public Shop(PlusEnchants PlusEnchants) {
        Shop.PlusEnchants = PlusEnchants;
        saveDefaultConfig();
    }

    /**
     * Reload shop config file and apply defaults from the bundled resource
     */
    public static void reloadConfig() {
        if (configFile == null) {
            configFile = new File(PlusEnchants.getDataFolder(), "Shop.yml");
        }
        dataConfig = YamlConfiguration.loadConfiguration(configFile);

        InputStream defaultStream = PlusEnchants.getResource("Shop.yml");
        if (defaultStream != null) {
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream));
            // Keys missing from the disk file are read from the bundled file instead.
            dataConfig.setDefaults(defaultConfig);
        }
    }

    /**
     * @return shop config
     */
    public static FileConfiguration getConfig() {
        if (dataConfig == null) {
            reloadConfig();
        }
        return dataConfig;
    }

    public void saveConfig() {
        // A config that was never loaded has nothing to write, so nothing is saved.
        if (dataConfig != null) {
            if (configFile == null) {
                return;
            }
            try {
                getConfig().save(configFile);
            } catch (IOException ex) {
                PlusEnchants.getLogger().log(Level.SEVERE, "Could not save config", ex);
            }
        }
    }

    public void saveDefaultConfig() {
        if (configFile == null) {
            configFile = new File(PlusEnchants.getDataFolder(), "Shop.yml");
        }
        // An existing file is loaded at once. A missing one is copied out of the plugin without
        // overwriting, and is loaded on the first getConfig call.
        if (configFile.exists()) {
            reloadConfig();
        }
        if (!configFile.exists()) {
            PlusEnchants.saveResource("Shop.yml", false);
        }
    }
}
