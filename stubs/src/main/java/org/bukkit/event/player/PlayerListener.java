// Stand-in for Bukkit's PlayerListener: the typed listener the server calls for player events.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerInteract(PlayerInteractEvent event) {
	}

	public void onPlayerQuit(PlayerQuitEvent event) {
	}
}
