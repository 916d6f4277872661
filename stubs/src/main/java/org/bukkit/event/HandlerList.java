// Stand-in for the server API: the stand-in's PluginManager dispatches by parameter type, so an
// event's handler list holds nothing of its own.
package org.bukkit.event;

public class HandlerList {
}
