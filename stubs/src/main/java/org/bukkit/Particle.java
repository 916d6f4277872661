// Stand-in for the server API: particle kinds; the stand-in shows none.
package org.bukkit;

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
}
