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

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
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
    private final ConsoleCommandSender console = new ConsoleCommandSender();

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

    public ConsoleCommandSender getConsoleSender() {
        return console;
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

    /**
     * A player clicks a slot of the open view. When no handler cancels the click, the server moves
     * the items: a shift-click sends the item to the other inventory (armor to its empty armor
     * slot), and any other click swaps the slot with the cursor.
     */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType type) {
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, view.getSlotType(rawSlot), rawSlot, type);
        pluginManager.callEvent(event);
        if (event.isCancelled() || rawSlot < 0 || view.getTopInventory() != player.getOpenInventory().getTopInventory()) {
            return event;
        }
        ItemStack item = view.getItem(rawSlot);
        if (type.isShiftClick()) {
            if (item == null) {
                return event;
            }
            int armorSlot = armorSlot(item);
            PlayerInventory inventory = player.getInventory();
            if (view.getType() == InventoryType.CRAFTING && rawSlot > 8 && armorSlot >= 0 && inventory.getItem(armorSlot) == null) {
                inventory.setItem(armorSlot, item);
                view.setItem(rawSlot, null);
                return event;
            }
            Inventory other = view.getInventory(rawSlot) == view.getTopInventory() ? inventory : view.getTopInventory();
            Map<Integer, ItemStack> left = other.addItem(item);
            view.setItem(rawSlot, left.isEmpty() ? null : left.get(0));
        } else {
            ItemStack cursor = view.getCursor();
            view.setItem(rawSlot, cursor.getType() == Material.AIR ? null : cursor);
            view.setCursor(item);
        }
        return event;
    }

    /** A player right-clicks with the item in hand, at a block or at the air. */
    public PlayerInteractEvent rightClick(Player player, Block clicked) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player, clicked == null ? Action.RIGHT_CLICK_AIR
                : Action.RIGHT_CLICK_BLOCK, hand.getType() == Material.AIR ? null : hand, clicked);
        pluginManager.callEvent(event);
        int armorSlot = armorSlot(hand);
        if (!event.isCancelled() && armorSlot >= 0 && player.getInventory().getItem(armorSlot) == null
                && (clicked == null || !clicked.getType().isInteractable())) {
            player.getInventory().setItem(armorSlot, hand);
            player.getInventory().setItemInMainHand(null);
        }
        return event;
    }

    /** A player breaks a block: unless cancelled, it turns to air and drops its items if allowed. */
    public BlockBreakEvent breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            if (event.isDropItems()) {
                for (ItemStack drop : block.getDrops(player.getInventory().getItemInMainHand())) {
                    block.getWorld().dropItemNaturally(block.getLocation(), drop);
                }
            }
            block.setType(Material.AIR);
        }
        return event;
    }

    private static int armorSlot(ItemStack item) {
        String name = item == null ? "" : item.getType().name();
        return name.endsWith("_HELMET") ? 39 : name.endsWith("_CHESTPLATE") || name.equals("ELYTRA") ? 38
                : name.endsWith("_LEGGINGS") ? 37 : name.endsWith("_BOOTS") ? 36 : -1;
    }
}
