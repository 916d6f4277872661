// Stand-in for the server API: a bolt of lightning.
package org.bukkit.entity;

public class LightningStrike extends Entity {
    public LightningStrike() {
        super(EntityType.LIGHTNING);
    }
}
