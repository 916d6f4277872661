/*
 * Each player's applied effect by UUID, shared by apply and reapply.
 */
package com.JalvoNex.PlusEnchants.Commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;

public class packag {

    public static Map<UUID, PotionEffect> effects = new HashMap<>();

}
