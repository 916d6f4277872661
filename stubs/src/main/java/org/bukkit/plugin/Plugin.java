// Stand-in for the server API: what every plug-in is to the server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    File getDataFolder();

    FileConfiguration getConfig();

    Server getServer();

    String getName();

    boolean isEnabled();
}
