/*
 * Eight item categories, from BOOK and ARMOR to weapons and TOOL.
 */
package com.JalvoNex.PlusEnchants.utils;

public enum Tool {

    BOOK,
    ARMOR,
    AXE,
    BOW,
    PICKAXE,
    SWORD,
    TRIDENT,
    TOOL

}
