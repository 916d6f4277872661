// Stand-in for the server API: a shot arrow.
package org.bukkit.entity;

public class Arrow extends AbstractArrow {
    public Arrow() {
        super(EntityType.ARROW);
    }
}
