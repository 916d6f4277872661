// The start: a short example that does the server's part. It loads the built plug-in jar as the
// server does, enables it, and reads typed lines as one online player: "/command args" runs a
// command, and "click N" (or "shift N") clicks slot N of the open menu. It prints what the player
// is told, and the open menu's title and its non-empty slots.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Start {
    public static void main(String[] args) throws Exception {
        File jar = new File(args.length > 0 ? args[0] : "target/PlusEnchants.jar");
        Server server = new Server();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Start.class.getClassLoader());
        server.loadPlugin(loader, new File(args.length > 1 ? args[1] : "run/plugins/PlusEnchants"));
        Player player = server.addPlayer("Steve");
        player.setLevel(100);
        System.out.println("Enabled " + jar.getName() + ". Type /pe, then click N; an empty line ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.isBlank(); ) {
            line = line.trim();
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (line.matches("(click|shift) \\d+")) {
                server.click(player, Integer.parseInt(line.substring(6)), line.startsWith("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT);
            }
            server.tick(1);
            for (String message : player.getMessages()) {
                System.out.println("told: " + ChatColor.stripColor(message));
            }
            player.getMessages().clear();
            InventoryView view = player.getOpenInventory();
            System.out.println("open: " + ChatColor.stripColor(view.getTitle()) + " | levels " + player.getLevel());
            for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
                ItemStack item = view.getItem(slot);
                if (item != null) {
                    System.out.println("  " + slot + ": " + item.getType() + " " + (item.getItemMeta() == null ? "" : ChatColor.stripColor(item.getItemMeta().getDisplayName())));
                }
            }
        }
    }
}
