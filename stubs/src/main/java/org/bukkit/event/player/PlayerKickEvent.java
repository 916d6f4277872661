// Stand-in for the server API: a player is kicked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    /**
     * No setters here; Bukkit lets handlers change the reason and leave message.
     */
    private final String reason;
    private final String leaveMessage;
    private boolean cancelled;

    public PlayerKickEvent(Player who, String kickReason, String leaveMessage) {
        super(who);
        this.reason = kickReason;
        this.leaveMessage = leaveMessage;
    }

    public String getReason() {
        return reason;
    }

    public String getLeaveMessage() {
        return leaveMessage;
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
