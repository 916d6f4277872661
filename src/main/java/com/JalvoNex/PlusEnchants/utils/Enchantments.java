/*
 * Static readers for per-enchantment settings kept in the configuration that Configs supplies.
 * Each builds its key from the enchantment's config path plus a suffix. Four of them log a red
 * console message and return false or 0 when the read throws, while getName turns the failure into
 * an exception.
 */
package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.Configs.Configs;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Enchantments extends Configs {
    public Enchantments(PlusEnchants PlusEnchants){
        super(PlusEnchants);
    }

    /**
     * Reads the key made of the enchantment's config path followed by ".enabled".
     */
    public static boolean encAllow(CustomEnchantments enchantment) {
        try {
            return getConfig().getBoolean(enchantment.getConfigPath()+".enabled");
        } catch (Exception e) {
            System.out.println(ChatColor.RED + "Cant find enabled path on enchantments.yml of " + enchantment.getName() + " do a control");
            return false;
        }
    }

    public static boolean particleAllow(CustomEnchantments enchantment){
        try {
            return getConfig().getBoolean(enchantment.getConfigPath()+".particles");
        }catch (Exception e){
            System.out.println(ChatColor.RED+"Cant find particles path on enchantments.yml of "+enchantment.getName()+" do a control");
            return false;
        }
    }

    public static String getName(CustomEnchantments enchantment){
        try {
            return getConfig().getString(enchantment.getConfigPath() + ".name");
        }catch (Exception e){
            // Unlike the other readers, a failure here reaches the caller as a
            // NullPointerException, so no fallback name is ever returned.
            throw new NullPointerException(ChatColor.RED+"Cant find name path on enchantments.yml of "+enchantment.getName()+" do a control");
        }
    }

    public static boolean allParticleAllow(){
        try {
            // Reads the top-level "particles" key, which is separate from the per-enchantment
            // ".particles" key that particleAllow reads.
            return getConfig().getBoolean("particles");
        }catch (Exception e){
            System.out.println(ChatColor.RED+"Cant find particles path on enchantments.yml of  do a control");
            return false;
        }
    }

    /**
     * Returns the same configuration as getConfig, under a lowercase name that static callers
     * outside the hierarchy can reach.
     */
    public static FileConfiguration getconfig(){
        return getConfig();
    }

    public static int getParticleAmount(CustomEnchantments enchantment){
        try {
            return getConfig().getInt(enchantment.getConfigPath() + ".particle-amount");
        }catch (Exception e){
            // On failure it returns 0, so callers get no particles rather than an error.
            System.out.println(ChatColor.RED+"Cant find particle-amount path on enchantments.yml of " +enchantment.getName()+" do a control");return 0;
        }
    }
}
