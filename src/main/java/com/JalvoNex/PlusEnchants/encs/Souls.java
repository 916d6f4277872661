/*
 * Holds a per-player double in one static map shared by every caller; reading or removing for an
 * unknown player first stores 0.
 */
package com.JalvoNex.PlusEnchants.encs;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Souls {

    public static Map<Player,Double> Soul = new HashMap<>();

    public static double getValue(Player p){
        if (!Soul.containsKey(p))  Soul.put(p,0d);
        return Soul.get(p);
    }

    public static void addValue(Player p,double i){
        if (!Soul.containsKey(p)){
            Soul.put(p,i);
        }else Soul.replace(p,Soul.get(p)+i);
    }
    public static void removeValue(Player p,double i){
        if (!Soul.containsKey(p)) {Soul.put(p,0D); return;}
        double a = i;
        // Removal is clamped at the current value: holding 3 and removing 5 leaves 0.
        if (a > Soul.get(p)) a = Soul.get(p);
        Soul.replace(p,Soul.get(p)-a);
    }

    public static void setValue(Player p,double a){
        Soul.put(p,a);
    }

}
