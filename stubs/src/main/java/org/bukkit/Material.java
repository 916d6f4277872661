// Stand-in for the server API: the item and block kinds that the plug-in and its tests name.
package org.bukkit;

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
        return 64;
    }

    /** Tools, weapons and armor wear down, so their meta is Damageable. */
    public boolean isDamageable() {
        return getMaxStackSize() == 1 && this != ENCHANTED_BOOK;
    }

    public BlockData createBlockData() {
        return () -> this;
    }
}
