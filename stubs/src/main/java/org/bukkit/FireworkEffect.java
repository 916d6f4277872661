// Stand-in for the server API: a firework burst, built with builder().
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final Type type;
    private final boolean flicker;
    private final List<Color> colors;

    private FireworkEffect(Type type, boolean flicker, List<Color> colors) {
        this.type = type;
        this.flicker = flicker;
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() {
        return type;
    }

    public boolean hasFlicker() {
        return flicker;
    }

    public List<Color> getColors() {
        // Returns the list itself, so callers can change it, unlike Bukkit, whose effects give an
        // unmodifiable list.
        return colors;
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private boolean flicker;
        private final List<Color> colors = new ArrayList<>();

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withFlicker() {
            flicker = true;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("Must have at least one color");
            }
            return new FireworkEffect(type, flicker, new ArrayList<>(colors));
        }
    }
}
