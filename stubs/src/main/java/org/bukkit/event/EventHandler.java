// Stand-in for Bukkit's EventHandler: marks a listener's handler method.
package org.bukkit.event;

public @interface EventHandler {
}
