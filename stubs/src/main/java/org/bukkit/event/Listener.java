// Stand-in for Bukkit's Listener: anything that listens to events.
package org.bukkit.event;

public interface Listener {
}
