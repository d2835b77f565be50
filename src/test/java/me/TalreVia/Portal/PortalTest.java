package me.TalreVia.Portal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The plugin as a server joins it: loaded through plugin.yml, enabled, and driven by commands and
 * events, with the player Alex standing before a stone wall at x=5 and holding the gun.
 */
public class PortalTest {
	/**
	 * JUnit makes a new instance for each test, so these fields start fresh every time; only
	 * static state carries over, which is why setUp clears it.
	 */
	private final World world = new World();
	private final Server server = new Server();
	private final PluginManager pm = server.getPluginManager();
	private final ItemStack gun = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
	private final Player alex = new Player("Alex", new Location(world, 0.5, 0, 0.5));
	// Alex's signs for left clicks at yaw 270 and 240 and right clicks at yaw 300
	private final Block ahead = world.getBlockAt(4, 1, 0), left = world.getBlockAt(4, 1, -3), right = world.getBlockAt(4, 1, 3);
	private final Logger minecraftLog = Logger.getLogger("Minecraft");
	private final List<String> logged = new ArrayList<String>();
	/**
	 * Keeps the raw message text, not the formatted record, so tests compare the exact log
	 * strings.
	 */
	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) { logged.add(record.getMessage()); }
		public void flush() {}
		public void close() {}
	};
	private JavaPlugin plugin;

	@Before
	public void setUp() throws Exception {
		// These static collections outlive the test instance, so they are emptied before the
		// plugin is loaded again.
		PortalPlayerListener.sets.clear();
		Portal.pluginEnabled.clear();
		// A stone wall at x=5 spanning y 0 to 4 and z -5 to 5; eyes at y 1.62 meet it in row y=1.
		for (int y = 0; y < 5; y++) {
			for (int z = -5; z <= 5; z++) {
				world.getBlockAt(5, y, z).setType(Material.STONE);
			}
		}
		minecraftLog.addHandler(logHandler);
		plugin = pm.loadPlugin(getClass().getClassLoader());
		pm.enablePlugin(plugin);
		server.dispatchCommand(alex, "portal enable");
	}

	@After
	public void tearDown() {
		// The Minecraft logger is shared by every test, so without this each later test would also
		// feed the lists of earlier instances.
		minecraftLog.removeHandler(logHandler);
	}

	/**
	 * The clicked block is always null, so only the yaw and pitch set here decide where the stub's
	 * line of sight ends.
	 */
	private void click(Action action, float yaw, float pitch, ItemStack item) {
		alex.teleport(new Location(world, 0.5, 0, 0.5, yaw, pitch));
		pm.callEvent(new PlayerInteractEvent(alex, action, item, null));
	}

	private void placeBoth() {
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		// Yaw 300 turns the sight to (0.87, 0, 0.5) from the eyes at (0.5, 1.62, 0.5); it enters
		// z=3 at x≈4.8 and then meets the stone at x=5, so the last air block is right, (4, 1, 3).
		click(Action.RIGHT_CLICK_AIR, 300, 0, gun);
	}

	private static String[] lines(Block block) {
		return ((Sign) block.getState()).getLines();
	}

	private static String lastMessage(Player player) {
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	@Test
	public void enableLogsTheVersion() {
		assertTrue(logged.contains("Portal v0.1.3 - Plugin Enabled"));
	}

	@Test
	public void enableCommandTurnsTheGunOn() {
		assertEquals("Portal Gun enabled.", lastMessage(alex));
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		assertEquals(Material.WALL_SIGN, ahead.getType());
	}

	@Test
	public void disableCommandTurnsTheGunOff() {
		server.dispatchCommand(alex, "portal disable");
		assertEquals("Portal Gun diabled.", lastMessage(alex));
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		assertEquals(Material.AIR, ahead.getType());
	}

	@Test
	public void resetTurnsBothSignsToAirAndAnswersWithNonePlaced() {
		placeBoth();
		server.dispatchCommand(alex, "portal reset");
		assertEquals("Both portals reset.", lastMessage(alex));
		assertEquals(Material.AIR, ahead.getType());
		assertEquals(Material.AIR, right.getType());
		Player bo = new Player("Bo", new Location(world, 0, 0, 0));
		server.dispatchCommand(bo, "portal reset");
		// Bo never ran enable or placed portals, yet gets the same reply as his only message.
		assertEquals(Arrays.asList("Both portals reset."), bo.getMessages());
	}

	@Test
	public void wrongUseSendsTheUsage() {
		// The plugin's onCommand returned false, so the stub Command sent the plugin.yml usage
		// with <command> replaced by "portal".
		assertFalse(server.dispatchCommand(alex, "portal"));
		assertEquals("/portal enable|disable|reset", lastMessage(alex));
		assertFalse(server.dispatchCommand(alex, "portal fly"));
		assertEquals("/portal enable|disable|reset", lastMessage(alex));
	}

	@Test
	public void gunPlacesPortalSignsAndMovesThem() {
		placeBoth();
		assertArrayEquals(new String[] { "[Portal]", "Alex", "1", "" }, lines(ahead));
		assertArrayEquals(new String[] { "[Portal]", "Alex", "2", "" }, lines(right));
		assertEquals(Arrays.asList("Portal Gun enabled.", "Portal 1 placed.", "Portal 2 placed."), alex.getMessages());
		// Yaw 240 gives the direction (0.87, 0, -0.5), which reaches z=-3 at x≈4.8, so portal 1
		// moves to left and its old block at ahead turns to air.
		click(Action.LEFT_CLICK_BLOCK, 240, 0, gun);
		assertEquals(Material.AIR, ahead.getType());
		assertArrayEquals(new String[] { "[Portal]", "Alex", "1", "" }, lines(left));
	}

	@Test
	public void gunPlacesNothingOnAFloorOnAnUnlistedBlockOrWithoutTheGun() {
		world.getBlockAt(0, -1, 0).setType(Material.STONE);
		// Pitch 90 points the sight straight down from y 1.62 through (0, 1, 0) and (0, 0, 0) to
		// the stone at (0, -1, 0), so a floor sign would go at (0, 0, 0), which must stay air.
		click(Action.LEFT_CLICK_BLOCK, 0, 90, gun);
		// Glass stops the sight just as stone did, so the last air block is still ahead; only the
		// wall's type differs.
		world.getBlockAt(5, 1, 0).setType(Material.GLASS);
		click(Action.LEFT_CLICK_BLOCK, 270, 0, gun);
		click(Action.RIGHT_CLICK_AIR, 300, 0, null);
		assertEquals(Material.AIR, world.getBlockAt(0, 0, 0).getType());
		assertEquals(Material.AIR, ahead.getType());
		assertEquals(Material.AIR, right.getType());
		assertEquals(Arrays.asList("Portal Gun enabled."), alex.getMessages());
	}

	@Test
	public void anyPlayerStepsThroughToTheOtherPortal() {
		placeBoth();
		Player bo = new Player("Bo", new Location(world, 0, 0, 0));
		pm.callEvent(new PlayerInteractEvent(bo, Action.RIGHT_CLICK_BLOCK, null, ahead));
		// (4.5, 1, 3.5) is the middle of portal 2's block (4, 1, 3); the stub's Location equality
		// ignores facing, so only the position is checked.
		assertEquals(new Location(world, 4.5, 1, 3.5), bo.getLocation());
	}

	@Test
	public void noStepWithoutTheOtherPortalOrThroughACopiedSign() {
		Player bo = new Player("Bo", new Location(world, 0, 0, 0));
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		pm.callEvent(new PlayerInteractEvent(bo, Action.RIGHT_CLICK_BLOCK, null, ahead));
		click(Action.RIGHT_CLICK_AIR, 300, 0, gun);
		Block copy = world.getBlockAt(4, 3, 0);
		copy.setType(Material.WALL_SIGN);
		System.arraycopy(lines(ahead), 0, lines(copy), 0, 4);
		// A wall sign the gun did not place; clicking it must leave Bo where he stood too.
		pm.callEvent(new PlayerInteractEvent(bo, Action.RIGHT_CLICK_BLOCK, null, copy));
		assertEquals(new Location(world, 0, 0, 0), bo.getLocation());
	}

	@Test
	public void quittingTurnsThePlayersSignsToAir() {
		placeBoth();
		pm.callEvent(new PlayerQuitEvent(alex));
		assertEquals(Material.AIR, ahead.getType());
		assertEquals(Material.AIR, right.getType());
	}

	@Test
	public void disablingLogsAndTurnsEverySignToAir() {
		placeBoth();
		pm.disablePlugin(plugin);
		assertTrue(logged.contains("Portal v0.1.3 - Plugin Disabled"));
		assertEquals(Material.AIR, ahead.getType());
		assertEquals(Material.AIR, right.getType());
	}

	@Test
	public void nothingIsPlacedAgainstAPortalSign() {
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		BlockPlaceEvent againstSign = new BlockPlaceEvent(ahead), againstStone = new BlockPlaceEvent(world.getBlockAt(5, 1, 1));
		pm.callEvent(againstSign);
		pm.callEvent(againstStone);
		assertTrue(againstSign.isCancelled());
		assertFalse(againstStone.isCancelled());
	}

	@Test
	public void portalSignsCannotBeBroken() {
		click(Action.LEFT_CLICK_AIR, 270, 0, gun);
		BlockBreakEvent sign = new BlockBreakEvent(ahead), stone = new BlockBreakEvent(world.getBlockAt(5, 1, 1));
		pm.callEvent(sign);
		pm.callEvent(stone);
		assertTrue(sign.isCancelled());
		assertFalse(stone.isCancelled());
	}
}
