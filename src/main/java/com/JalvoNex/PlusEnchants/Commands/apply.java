/*
 * Lets a player pin one of their currently active potion effects, named by type, and keeps
 * re-adding it on a repeating task. The chosen effect is stored in the shared packag.effects map
 * under the player's UUID. That entry both limits each player to one pinned effect and is what the
 * task checks to know when to stop. Quitting, being kicked (both handled here) or running reapply
 * removes the effect and the entry, and the task cancels itself on its next run.
 */
package com.JalvoNex.PlusEnchants.Commands;

import com.JalvoNex.PlusEnchants.PlusEnchants;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class apply implements CommandExecutor, Listener {

    /**
     * Plugin instance that owns the repeating task scheduled below.
     */
    private PlusEnchants plusEnchants;
    public apply(PlusEnchants plusEnchants) {
        this.plusEnchants = plusEnchants;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "You need to be a player to execute this");
            return false;
        }
        Player player = (Player) sender;

        // Only one stored effect per player; a second use is refused until the entry is removed.
        if(packag.effects.containsKey(player.getUniqueId())){
            player.sendMessage(ChatColor.RED + "You already has a apply effect");
            return false;
        }
        System.out.println();
        for(PotionEffect e : player.getActivePotionEffects()){
            System.out.println(e);
            try {
                // The argument is compared, ignoring case, with the name of each active effect's
                // type. With no argument, nothing is stored.
                if(args.length > 0 && args[0] != null && args[0].equalsIgnoreCase(e.getType().getName())){
                    System.out.println("olyoana");
                    packag.effects.put(player.getUniqueId(),e);
                    // Keeps re-applying the effect until it is removed from the map
                    new BukkitRunnable(){
                        @Override
                        public void run() {
                            // The task first runs after 1 tick, then every 6 ticks, and a missing
                            // map entry is its only stop condition.
                            if (!packag.effects.containsKey(player.getUniqueId())) {
                                packag.effects.remove(player.getUniqueId(), packag.effects.get(player.getUniqueId()));
                                this.cancel();
                                return;
                            }
                            // Re-adds e exactly as it was captured when the command ran, including
                            // the duration it had at that moment.
                            player.addPotionEffect(e);

                        }
                    }.runTaskTimer(plusEnchants,1,6L);
                }
            }catch (NullPointerException exception){}
        }
        return false;
    }


    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // Strips the stored effect's type from the leaving player and drops the entry, so the
        // repeating task stops on its next run.
        Player player = e.getPlayer();
        if(packag.effects.containsKey(player.getUniqueId())){
        player.removePotionEffect(packag.effects.get(player.getUniqueId()).getType());
        packag.effects.remove(player.getUniqueId(),packag.effects.get(player.getUniqueId()));
        }
    }

    @EventHandler
    public void onKick(PlayerKickEvent e){
        // Same cleanup as on quit, for kicked players.
        Player player = e.getPlayer();
        if(packag.effects.containsKey(player.getUniqueId())){
            player.removePotionEffect(packag.effects.get(player.getUniqueId()).getType());
            packag.effects.remove(player.getUniqueId(),packag.effects.get(player.getUniqueId()));
        }
    }
}
