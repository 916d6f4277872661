/*
 * Four rarity tiers: SUPER_RARE, RARE, NORMAL and CURSE.
 */
package com.JalvoNex.PlusEnchants.utils;

public enum Rarity {
    SUPER_RARE,
    RARE,
    NORMAL,
    CURSE

}
