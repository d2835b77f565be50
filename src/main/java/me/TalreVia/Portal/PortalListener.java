/*
 * Runs a per-player pair of wall-sign portals from Bukkit block and player events. A player whose
 * flag in Portal.pluginEnabled is on, holding an item of the plugin.gunID type, left-clicks to
 * place portal 1 and right-clicks to place portal 2 on the side face being looked at. Each
 * player's pair lives in the static sets map, keyed by player name. Right-clicking a registered
 * "[Portal]" sign teleports the clicker to the owner's other portal. Signs whose first line is
 * "[Portal]" cannot be broken or built against, and quitting disables the player's portals.
 */
package me.TalreVia.Portal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PortalListener extends BlockListener implements Listener {
	public Portal plugin;
	
	/**
	 * Static, so it is shared by every listener instance. Entries are added in onPlayerInteract
	 * and never removed in this class.
	 */
	public static Map<String, PortalSignSet> sets = new HashMap<String, PortalSignSet>();
	
	public PortalListener(Portal instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		// This checks the block placed against, not the new block, so building onto a portal sign
		// is refused.
		Block block = event.getBlockAgainst();
		if (block.getType().equals(Material.WALL_SIGN)) {
			Sign sign = (Sign)block.getState();
			if (sign.getLine(0).equals("[Portal]")) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	 public void onBlockBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		if (block.getType().equals(Material.WALL_SIGN)) {
			Sign sign = (Sign)block.getState();
			// Only the first line is checked, so any wall sign with this header is protected,
			// registered or not.
			if (sign.getLine(0).equals("[Portal]")) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	 public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		// Players missing from pluginEnabled are treated as disabled.
		Boolean enabled;
		
		if (Portal.pluginEnabled.containsKey(player.getName())) {
			enabled = Portal.pluginEnabled.get(player.getName());
		}
		else {
			enabled = false;
		}
		
		// The stack serves only to get the Material for gunID; the held item is compared by type,
		// so its amount does not matter.
		ItemStack item = new ItemStack(plugin.gunID, 1);
		
		if (enabled) {
			if (event.hasItem()) {
				if (event.getItem().getType().equals(item.getType())) {
					// Only air counts as transparent here. Index 1 is the solid block hit within
					// 150 blocks, and index 0 is the block just in front of it, so getFace yields
					// the face being looked at.
					List<Block> lastBlocks = player.getLastTwoTargetBlocks(null, 150);
					
					BlockFace face = lastBlocks.get(1).getFace(lastBlocks.get(0));
					Block block = lastBlocks.get(1);

					// block ids a portal may be placed on
					List<Integer> legitSurfaces = Arrays.asList(1, 2, 3, 4, 5, 7, 14, 15, 16, 17, 19, 21, 22, 24, 35, 41, 42, 43, 45, 46, 47, 48, 49, 56, 57, 73, 74, 80, 82, 87, 88, 89, 97, 98 ,99 ,100, 110, 112, 121);
					if (legitSurfaces.contains(block.getTypeId())) {
						// Floors and ceilings are rejected, since only side faces can hold a wall
						// sign.
						if (face != BlockFace.UP && face != BlockFace.DOWN) {
							Block sign = block.getRelative(face);
				
							// The sign goes in the block in front of the face; if that block is
							// not air, the click places nothing.
							if (sign.getType().equals(Material.AIR)) {
								Location loc = sign.getLocation();
								
								if (sets.containsKey(player.getName())) {
									if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
										PortalSignSet portals = sets.get(player.getName());
										// An enabled portal 2 is disabled before setPortal moves
										// it to the new spot.
										if (portals.portal2.enabled) {
											portals.disablePortal(2);
										}
										portals.setPortal(2, loc, face, player.getName());
										sets.put(player.getName(), portals);
										
										player.sendMessage("Portal 2 placed.");
									}
									if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
										PortalSignSet portals = sets.get(player.getName());
										if (portals.portal1.enabled) {
											portals.disablePortal(1);
										}
										portals.setPortal(1, loc, face, player.getName());
										sets.put(player.getName(), portals);
										
										player.sendMessage("Portal 1 placed.");
									}
								}
								else {
									// With no set yet, a new PortalSignSet holds just the clicked
									// portal. The other portal stays as the constructor leaves it
									// until the opposite click.
									if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
										PortalSignSet portals = new PortalSignSet();
										portals.setPortal(2, loc, face, player.getName());
										sets.put(player.getName(), portals);
										
										player.sendMessage("Portal 2 placed.");
									}
									if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
										PortalSignSet portals = new PortalSignSet();
										portals.setPortal(1, loc, face, player.getName());
										sets.put(player.getName(), portals);
										
										player.sendMessage("Portal 1 placed.");
									}
								}
							}
						}
					}
				}
			}
		}
		
		// This ignores the enabled flag and the held item, so any player can travel through placed
		// portals.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock().getType().equals(Material.WALL_SIGN)) {
				Block block = event.getClickedBlock();
				Sign sign = (Sign) block.getState();
				String[] lines = sign.getLines();
				if (lines[0].equals("[Portal]")) {
					String portalOwner = lines[1];
					// The owner name comes from the second line and the portal number from the
					// third.
					int portalNumber = Integer.parseInt(lines[2]);
					
					PortalSignSet portals = sets.get(portalOwner);
					if (portals == null) {
						return;
					}
					
					// only the sign registered for this owner and number acts as a portal
					Block registered = null;
					if (portalNumber == 1) {
						registered = portals.portal1.block;
					}
					else if (portalNumber == 2) {
						registered = portals.portal2.block;
					}
					// Copied signs do not work: the clicked block must sit where the owner's
					// registered portal is. A number other than 1 or 2 leaves registered null, so
					// the method returns.
					if (registered == null || !registered.getLocation().equals(block.getLocation())) {
						return;
					}
					
					if (portalNumber == 1) {
						// If the other portal was never placed, the click does nothing.
						if (portals.portal2.block != null) {
							Location loc = portals.portal2.block.getLocation();
							// Adding .5 to X and Z centres the player on the block, and Y is kept.
							loc.setX(loc.getX() + .5);
							loc.setZ(loc.getZ() + .5);
							BlockFace face = portals.portal2.direction;
							
							// yaw follows the direction of the target portal
							if (face == BlockFace.SOUTH) {
								// Worked mapping: SOUTH gives 270, WEST gives 0, NORTH gives 90,
								// and any other face gives 180.
								loc.setYaw(270);
							}
							else {
								if (face == BlockFace.WEST) {
									loc.setYaw(0);
								}
								else {
									if (face == BlockFace.NORTH) {
										loc.setYaw(90);
									}
									else {
										loc.setYaw(180);
									}
								}
							}
							player.teleport(loc);
						}
					}
					else {
						if (portalNumber == 2) {
							if (portals.portal1.block != null) {
								// This mirrors the portal 1 branch with the roles swapped, using
								// the same yaw mapping.
								Location loc = portals.portal1.block.getLocation();
								loc.setX(loc.getX() + .5);
								loc.setZ(loc.getZ() + .5);
								BlockFace face = portals.portal1.direction;
								
								if (face == BlockFace.SOUTH) {
									loc.setYaw(270);
								}
								else {
									if (face == BlockFace.WEST) {
										loc.setYaw(0);
									}
									else {
										if (face == BlockFace.NORTH) {
											loc.setYaw(90);
										}
										else {
											loc.setYaw(180);
										}
									}
								}
								player.teleport(loc);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		String player = event.getPlayer().getName();
		if(sets.containsKey(player)){
			PortalSignSet portals = sets.get(player);
			// The set stays in the map, so a later placement by this player takes the containsKey
			// branch and reuses it.
			portals.disableBothPortals();
		}
	}
}
