/*
 * Listener with no handlers, so registering it reacts to no event.
 */
package com.JalvoNex.PlusEnchants.encs.Armors;

import org.bukkit.event.Listener;

public class a implements Listener {
}
