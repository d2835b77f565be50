/*
 * Plugin entry point: enabling registers one player listener for interact and quit events and one
 * block listener for place and break events, and disabling clears every stored portal sign from
 * the world. The /portal command lets the sender reset their own two portals or switch the gun on
 * or off for their name, a flag the player listener reads on each interaction.
 */
package me.TalreVia.Portal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Portal extends JavaPlugin {
	
	private final PortalPlayerListener playerListener = new PortalPlayerListener(this);
	private final PortalListener blockListener = new PortalListener(this);
	
	/**
	 * Type id of the portal gun's item: diamond leggings, as in PortalPlayerListener.
	 */
	public int gunID = Material.DIAMOND_LEGGINGS.getId();
	
	/**
	 * Per-player gun switch keyed by sender name, shared with PortalPlayerListener; a name with no
	 * entry counts as off, so a player must run /portal enable before clicks place portals.
	 */
	public static Map<String,Boolean> pluginEnabled = new HashMap<String, Boolean>();
	
	@Override
	public void onEnable() {
		Logger log = Logger.getLogger("Minecraft");
		log.info("Portal v0.1.3 - Plugin Enabled");
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_INTERACT, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT, this.playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, this.blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, this.blockListener, Event.Priority.Normal, this);
	}

	@Override
	public void onDisable() {
		Logger log = Logger.getLogger("Minecraft");
		log.info("Portal v0.1.3 - Plugin Disabled");
		
		// Turns every player's signs to air so none stay in the world; the sets themselves remain
		// in the static map.
		Collection<PortalSignSet> allPortalSets = PortalPlayerListener.sets.values();
		for (PortalSignSet portalSet : allPortalSets) {
			portalSet.disableBothPortals();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("portal")) {
			String player = sender.getName();
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reset")) {
					// Reset only clears signs, and the confirmation is sent even when the sender
					// never placed a portal.
					if (PortalPlayerListener.sets.containsKey(player)) {
						PortalSignSet portals = PortalPlayerListener.sets.get(player);
						portals.disableBothPortals();
					}
					sender.sendMessage("Both portals reset.");
					return true;
				}
				else if (args[0].equalsIgnoreCase("disable")) {
					pluginEnabled.put(player, false);
					sender.sendMessage("Portal Gun diabled.");
					return true;
				}
				else if (args[0].equalsIgnoreCase("enable")) {
					pluginEnabled.put(player, true);
					sender.sendMessage("Portal Gun enabled.");
					return true;
				}
			}
		}
		// Any other command, argument count or word returns false, which makes Bukkit show the
		// command's usage.
		return false;
	}

}
