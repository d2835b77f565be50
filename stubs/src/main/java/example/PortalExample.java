// The server's part of a short run of the Portal plugin in the Bukkit stand-in: it loads the built
// plugin jar (the first argument) through its plugin.yml and has one player use the portal gun.
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PortalExample {
	public static void main(String[] args) throws Exception {
		System.setErr(System.out); // the plugin's log lines in order with the rest
		World world = new World();
		for (int y = 0; y < 5; y++) {
			for (int z = -5; z <= 5; z++) {
				world.getBlockAt(5, y, z).setType(Material.STONE);
			}
		}
		Server server = new Server();
		PluginManager pm = server.getPluginManager();
		JavaPlugin plugin = pm.loadPlugin(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, PortalExample.class.getClassLoader()));
		pm.enablePlugin(plugin);

		Player player = new Player("Alex", new Location(world, 0.5, 0, 0.5, 270, 0));
		ItemStack gun = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
		Block portal1 = world.getBlockAt(4, 1, 0), portal2 = world.getBlockAt(4, 1, 3);
		server.dispatchCommand(player, "portal enable");
		show("/portal enable", player);
		pm.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, gun, world.getBlockAt(5, 1, 0)));
		show("left click on the wall ahead", player);
		player.teleport(new Location(world, 0.5, 0, 0.5, 300, 0));
		pm.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, gun, world.getBlockAt(5, 1, 3)));
		show("right click on the wall, turned a little to the right", player);
		for (Block sign : new Block[] { portal1, portal2 }) {
			System.out.println("  " + sign.getType() + " at " + sign.getLocation() + ": " + String.join(" / ", ((Sign) sign.getState()).getLines()));
		}
		player.teleport(new Location(world, 0.5, 0, 0.5, 270, 0));
		pm.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, gun, portal1));
		show("right click on portal 1", player);
		server.dispatchCommand(player, "portal reset");
		show("/portal reset", player);
		System.out.println("  blocks at the portals: " + portal1.getType() + ", " + portal2.getType());
		server.dispatchCommand(player, "portal fly");
		show("/portal fly", player);
		pm.callEvent(new PlayerQuitEvent(player));
		pm.disablePlugin(plugin);
	}

	private static void show(String step, Player player) {
		System.out.println("> " + step);
		for (String message : player.getMessages()) {
			System.out.println("  sent: " + message);
		}
		player.getMessages().clear();
		System.out.println("  stands at " + player.getLocation());
	}
}
