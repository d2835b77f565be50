// Stand-in for Bukkit's Command: a command from a plugin's plugin.yml, run by that plugin.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final String usage;
	private final JavaPlugin plugin;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	/**
	 * Hands the command to its plugin; when the plugin returns false, the sender is sent the usage.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (plugin.onCommand(sender, this, label, args)) {
			return true;
		}
		sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
