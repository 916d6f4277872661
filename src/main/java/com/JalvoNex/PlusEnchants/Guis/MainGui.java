/*
 * Lets only a player open the main menu, through MainGuis.MainGui. Any other sender, such as the
 * console, gets a red error message instead.
 */
package com.JalvoNex.PlusEnchants.Guis;

import com.JalvoNex.PlusEnchants.Guis.Gui.MainGuis;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Runs the pe command, which opens the main menu for the sending player.
 */
public class MainGui implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "You need to be a player to execute this");
            // Returning false makes Bukkit also send the command's usage text to that sender.
            return false;
        }
        Player player = (Player) sender;
        MainGuis.MainGui(player);
        return true;
    }
}
