// Stand-in for the server: loads a plug-in from its plugin.yml, keeps the worlds and players,
// dispatches commands and advances ticks. No network, no real game.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Logger logger = Logger.getLogger("Server");

    public Server() {
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    /** Puts a new player into the first world. */
    public Player addPlayer(String name) {
        Player player = new Player(name);
        getWorlds().get(0).addEntity(player, new Location(getWorlds().get(0), 0, 64, 0));
        players.add(player);
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        players.remove(player);
        player.remove();
    }

    public void kick(Player player, String reason) {
        PlayerKickEvent event = new PlayerKickEvent(player, reason, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            players.remove(player);
            player.remove();
        }
    }

    /**
     * Loads a plug-in as the server does: reads plugin.yml through the loader, builds the main
     * class with its data folder ready, then enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File dataFolder) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("plugin.yml not found");
            }
            description = new PluginDescriptionFile(in);
        }
        dataFolder.mkdirs();
        JavaPlugin plugin = JavaPlugin.create(this, description, dataFolder, loader);
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand(name, plugin));
        }
        pluginManager.addPlugin(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Runs a command line such as "apply SPEED" (no leading slash) for the sender. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split(" +");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** Tab completion of a command line; the last word may be empty. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] parts = line.split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null || command.getTabCompleter() == null) {
            return null;
        }
        return command.getTabCompleter().onTabComplete(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    /** Advances the game by the given ticks: runs due tasks and wears off potion effects. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            for (World world : worlds.values()) {
                world.tick();
            }
        }
    }
}
