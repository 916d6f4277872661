// Stand-in for the server API: the base of every event.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }

    public HandlerList getHandlers() {
        return null;
    }
}
