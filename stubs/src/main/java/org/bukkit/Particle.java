// Stand-in for the server API: particle kinds; the stand-in shows none.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Particle {
    ASH, BLOCK_CRACK, EXPLOSION_NORMAL, FALLING_LAVA, HEART, REDSTONE, SNOW_SHOVEL, SOUL, WATER_BUBBLE, FLAME, CRIT;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }

    /** The kind of data the particle needs, or Void when it needs none. */
    public Class<?> getDataType() {
        if (this == BLOCK_CRACK) {
            return BlockData.class;
        }
        return this == REDSTONE ? DustOptions.class : Void.class;
    }
}
