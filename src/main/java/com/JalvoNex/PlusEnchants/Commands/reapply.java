/*
 * Ends a player's applied effect: the stored effect's type is taken off the player and the map
 * entry is deleted, which makes apply's repeating task cancel on its next run. Non-players and
 * players with no entry only receive an error message.
 */
package com.JalvoNex.PlusEnchants.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reapply implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "You need to be a player to execute this");
            return false;
        }
        Player player = (Player) sender;

            if(packag.effects.containsKey(player.getUniqueId())){
                player.removePotionEffect(packag.effects.get(player.getUniqueId()).getType());
                packag.effects.remove(player.getUniqueId(), packag.effects.get(player.getUniqueId()));
            }else{
                sender.sendMessage(ChatColor.RED + "You don't have a applied effect");
            }
        return false;
        }
   }
