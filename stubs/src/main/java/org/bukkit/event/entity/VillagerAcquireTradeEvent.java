// Stand-in for the server API: a villager gains a new trade.
package org.bukkit.event.entity;

import org.bukkit.entity.Villager;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.MerchantRecipe;

/**
 * The server's event takes and returns AbstractVillager; this one is limited to Villager.
 */
public class VillagerAcquireTradeEvent extends EntityEvent implements Cancellable {
    private MerchantRecipe recipe;
    private boolean cancelled;

    public VillagerAcquireTradeEvent(Villager what, MerchantRecipe recipe) {
        super(what);
        this.recipe = recipe;
    }

    @Override
    public Villager getEntity() {
        return (Villager) entity;
    }

    public MerchantRecipe getRecipe() {
        return recipe;
    }

    public void setRecipe(MerchantRecipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
