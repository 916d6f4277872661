// Stand-in for the server API: the item and block kinds that the plug-in and its tests name.
package org.bukkit;

import java.util.List;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, OBSIDIAN, BEDROCK, WATER, LAVA, INFESTED_STONE,
    COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, LAPIS_ORE, REDSTONE_ORE, NETHER_QUARTZ_ORE,
    COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, LAPIS_LAZULI, REDSTONE, QUARTZ, NETHERITE_INGOT,
    CHEST, TRAPPED_CHEST, ENDER_CHEST, BARREL, SHULKER_BOX, CRAFTING_TABLE, FURNACE, BLAST_FURNACE, SMOKER,
    ANVIL, ENCHANTING_TABLE, GRINDSTONE, BREWING_STAND, HOPPER, DISPENSER, DROPPER, BEACON, LEVER,
    STONE_BUTTON, OAK_BUTTON, OAK_DOOR, IRON_DOOR, OAK_TRAPDOOR, OAK_FENCE_GATE, RED_BED,
    GLASS_PANE, WHITE_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, CYAN_STAINED_GLASS_PANE,
    GREEN_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE,
    BARRIER, BOOK, ENCHANTED_BOOK, EXPERIENCE_BOTTLE, FIREWORK_ROCKET, ARROW, STICK, BREAD,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, NETHERITE_SWORD,
    WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE,
    WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE,
    WOODEN_SHOVEL, STONE_SHOVEL, IRON_SHOVEL, GOLDEN_SHOVEL, DIAMOND_SHOVEL, NETHERITE_SHOVEL,
    WOODEN_HOE, STONE_HOE, IRON_HOE, GOLDEN_HOE, DIAMOND_HOE, NETHERITE_HOE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
    NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS,
    TURTLE_HELMET, ELYTRA, BOW, CROSSBOW, TRIDENT, FISHING_ROD, SHEARS, FLINT_AND_STEEL, SHIELD;

    /** Blocks that do something when right-clicked (open, toggle), instead of letting armor be put on. */
    public boolean isInteractable() {
        return ordinal() >= CHEST.ordinal() && ordinal() <= RED_BED.ordinal();
    }

    public boolean isAir() {
        return this == AIR;
    }

    public int getMaxStackSize() {
        String name = name();
        if (name.endsWith("_SWORD") || name.endsWith("_AXE") || name.endsWith("_PICKAXE") || name.endsWith("_SHOVEL")
                || name.endsWith("_HOE") || name.endsWith("_HELMET") || name.endsWith("_CHESTPLATE")
                || name.endsWith("_LEGGINGS") || name.endsWith("_BOOTS") || this == ENCHANTED_BOOK || this == BOW
                || this == CROSSBOW || this == TRIDENT || this == FISHING_ROD || this == SHEARS || this == ELYTRA
                || this == FLINT_AND_STEEL || this == SHIELD) {
            return 1;
        }
        // Shulker boxes and beds fall through to 64 here, though in Bukkit they stack only to one.
        return 64;
    }

    /** Tools, weapons and armor wear down, so their meta is Damageable. */
    public boolean isDamageable() {
        return getMaxStackSize() == 1 && this != ENCHANTED_BOOK;
    }

    /** The damage at which an item breaks, from its tier and piece; 0 for items that don't wear. */
    public short getMaxDurability() {
        String name = name();
        String tier = name.substring(0, Math.max(0, name.indexOf('_')));
        if (name.endsWith("_SWORD") || name.endsWith("_AXE") || name.endsWith("_PICKAXE") || name.endsWith("_SHOVEL")
                || name.endsWith("_HOE")) {
            int[] uses = {59, 131, 250, 32, 1561, 2031};
            return (short) uses[List.of("WOODEN", "STONE", "IRON", "GOLDEN", "DIAMOND", "NETHERITE").indexOf(tier)];
        }
        if (this == TURTLE_HELMET) {
            return 275;
        }
        int piece = name.endsWith("_HELMET") ? 11 : name.endsWith("_CHESTPLATE") ? 16 : name.endsWith("_LEGGINGS") ? 15
                : name.endsWith("_BOOTS") ? 13 : 0;
        if (piece > 0) {
            int[] factor = {5, 15, 15, 7, 33, 37};
            return (short) (piece * factor[List.of("LEATHER", "CHAINMAIL", "IRON", "GOLDEN", "DIAMOND", "NETHERITE").indexOf(tier)]);
        }
        switch (this) {
            case ELYTRA: return 432;
            case BOW: return 384;
            case CROSSBOW: return 465;
            case TRIDENT: return 250;
            case FISHING_ROD: case FLINT_AND_STEEL: return 64;
            case SHEARS: return 238;
            case SHIELD: return 336;
            default: return 0;
        }
    }

    public BlockData createBlockData() {
        return () -> this;
    }
}
