/*
 * Reloads the main plugin config, the Enchantments config and the shop config, in that order.
 * Console and other non-player senders reload without a check; players need the "per" permission
 * and otherwise get an error message. Every player who runs it is first given a
 * PermissionAttachment, kept in perms so that it is created only once.
 */
package com.JalvoNex.PlusEnchants.Commands;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class command implements CommandExecutor {
    /**
     * One attachment per player UUID; entries are added here and never removed, and this class
     * grants nothing on them.
     */
    private HashMap<UUID, PermissionAttachment> perms = new HashMap<>();
    private PlusEnchants plusEnchants;

    public command(PlusEnchants plusEnchants) {
        this.plusEnchants = plusEnchants;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if (!perms.containsKey(player.getUniqueId())) {
                PermissionAttachment attachment = player.addAttachment(plusEnchants);
                perms.put(player.getUniqueId(), attachment);
            }

            if (player.hasPermission("per")) {

                plusEnchants.reloadConfig();
                Enchantments.reloadConfig();
                ShopGetter.reloadConfig();
                return false;
            } else {
                player.sendMessage(ChatColor.RED + "You don't have permission to execute that!");
                return false;

            }
        }else {
            plusEnchants.reloadConfig();
            Enchantments.reloadConfig();
            ShopGetter.reloadConfig();
            return false;
        }
    }
}
