package com.JalvoNex.PlusEnchants.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.StringUtil;

/**
 * Suggests the names of the sender's active effect types, the form that apply compares against.
 */
public class applyTab implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        List<String> effects = new ArrayList<>();
        // Only a player has effects to suggest.
        if(!(sender instanceof Player)) return effects;
        Player player = (Player) sender;
if(args.length == 1) {
    for (PotionEffect e : player.getActivePotionEffects()) {
        effects.add(e.getType().getName());
    }
    return StringUtil.copyPartialMatches(args[0], effects, new ArrayList<>());
}
        // For any argument after the first, null lets Bukkit fall back to its default completion.
        return null;
    }
}
