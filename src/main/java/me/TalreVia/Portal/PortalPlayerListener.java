/*
 * Turns clicks into portal placement and use: with the gun enabled and diamond leggings in hand, a
 * left click places portal 1 and a right click places portal 2 as a wall sign on the side of the
 * aimed block, through PortalSignSet. Right-clicking a sign whose first line is [Portal] looks up
 * the owner's set by the name on its second line and teleports the clicker to the owner's other
 * portal. The static sets map is shared with Portal's command and shutdown code.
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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PortalPlayerListener extends PlayerListener {

	public Portal plugin;
	
	/**
	 * One PortalSignSet per player name, created on that player's first placement and never
	 * removed.
	 */
	public static Map<String, PortalSignSet> sets = new HashMap<String, PortalSignSet>();
	
	public PortalPlayerListener(Portal instance) {
		this.plugin = instance;
	}
	
	@Override
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		boolean enabled;
		if (Portal.pluginEnabled.containsKey(player.getName())) {
			enabled = Portal.pluginEnabled.get(player.getName());
		}
		else {
			enabled = false;
		}
		
		ItemStack item = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
		if(enabled)
		{
			if(event.hasItem())
			{				
				if(event.getItem().getType().equals(item.getType()))
				{
					// Logic for placing portals
					List<Block> lastBlocks = player.getLastTwoTargetBlocks(null, 150);
					// Index 1 is the aimed block and index 0 the block just before it along the
					// line of sight, so face is the side of the aimed block facing the player; 150
					// is the search distance in blocks.
					BlockFace face = lastBlocks.get(1).getFace(lastBlocks.get(0));
					Block block = lastBlocks.get(1);
					// Block type ids that portals may be placed on
					List<Integer> legitSurfaces = Arrays.asList(1, 2, 3, 4, 5, 7, 14, 15, 16, 17, 19, 21, 22, 24,
																35, 41, 42, 43, 45, 46, 47, 48,	49, 56, 57, 73,
																74, 80, 82, 87, 88, 89, 97, 98, 99, 100, 110,
																112, 121);
					
					// Only place on legitimate surfaces, only in air, and not on the ceiling or floor
					if(legitSurfaces.contains(block.getTypeId()) && (face!=BlockFace.UP) && (face!=BlockFace.DOWN))
					{
						// The sign goes in the neighbour on that face and only if it is air, so no
						// existing block is overwritten.
						Block sign = block.getRelative(face);
						if (sign.getType().equals(Material.AIR))
						{
							Location loc = sign.getLocation();
							// Check if player already has sets setup
							if(sets.containsKey(player.getName()))
							{
								// if so, place/replace portal
								if(event.getAction()==Action.RIGHT_CLICK_AIR || event.getAction()==Action.RIGHT_CLICK_BLOCK)
								{
									PortalSignSet portals = sets.get(player.getName());
									// The old portal 2 sign is turned to air first, so a player
									// never has two signs with the same number.
									if(portals.portal2.enabled)
										portals.disablePortal(2);
									portals.setPortal(2, loc, face, player.getName());
									sets.put(player.getName(), portals);
									player.sendMessage("Portal 2 placed.");
								}
								if(event.getAction()==Action.LEFT_CLICK_AIR || event.getAction()==Action.LEFT_CLICK_BLOCK)
								{
									PortalSignSet portals = sets.get(player.getName());
									if(portals.portal1.enabled)
										portals.disablePortal(1);
									portals.setPortal(1, loc, face, player.getName());
									sets.put(player.getName(), portals);
									player.sendMessage("Portal 1 placed.");
								}
							}
							else
							{
								// if not, create a new set and save it into the sets map
								if(event.getAction()==Action.RIGHT_CLICK_AIR || event.getAction()==Action.RIGHT_CLICK_BLOCK)
								{
									PortalSignSet portals = new PortalSignSet();
									portals.setPortal(2, loc, face, player.getName());
									sets.put(player.getName(), portals);
									player.sendMessage("Portal 2 placed.");
								}
								if(event.getAction()==Action.LEFT_CLICK_AIR || event.getAction()==Action.LEFT_CLICK_BLOCK)
								{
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
		
		// If the action is a right click and the block is a sign
		if(event.getAction()==Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType().equals(Material.WALL_SIGN))
		{
			Block block = event.getClickedBlock();
			Sign sign = (Sign) block.getState();
			String[] lines = sign.getLines();
			if("[Portal]".equals(lines[0]))
			{
				// Read the owner from the sign and find which of the owner's portals was clicked
				String portalOwner = lines[1];
				// The second sign line holds the owner name written by setPortal; an owner with no
				// set ends the handling.
				PortalSignSet portals = PortalPlayerListener.sets.get(portalOwner);
				if(portals == null)
				{
					return;
				}
				// Stays 0 unless the clicked block sits at the location of a currently enabled
				// portal, so a hand-written [Portal] sign or a stale one teleports no one.
				int portalNumber = 0;
				if(portals.portal1.enabled && isSameBlock(portals.portal1.block, block))
				{
					portalNumber = 1;
				}
				else if(portals.portal2.enabled && isSameBlock(portals.portal2.block, block))
				{
					portalNumber = 2;
				}
				// Teleport the player appropriately
				if(portalNumber==1)
				{
					// If the other portal has not been placed, the click does nothing.
					if(portals.portal2.block != null) {
						Location loc = portals.portal2.block.getLocation();
						// Adding 0.5 to X and Z centres the player on the block, e.g. a sign at
						// x=10, z=-3 gives 10.5, -2.5; Y is unchanged.
						loc.setX(loc.getX() + 0.5);
						loc.setZ(loc.getZ() + 0.5);
						player.teleport(loc);
					}
				}
				else if(portalNumber==2)
				{	
					if(portals.portal1.block != null) {
						Location loc = portals.portal1.block.getLocation();
						loc.setX(loc.getX() + 0.5);
						loc.setZ(loc.getZ() + 0.5);
						player.teleport(loc);
					}
				}
			}			
		}
	}
	
	/**
	 * Compares locations rather than Block objects, and gives false if either is null.
	 */
	private static boolean isSameBlock(Block portalBlock, Block block) {
		return portalBlock != null && block != null
				&& portalBlock.getLocation().equals(block.getLocation());
	}
	
	@Override
	public void onPlayerQuit(PlayerQuitEvent event) {
		String player = event.getPlayer().getName();
		if (PortalPlayerListener.sets.containsKey(player)) {
			PortalSignSet portals = PortalPlayerListener.sets.get(player);
			// The set stays in the map with both portals off, so the player's next placement
			// reuses it.
			portals.disableBothPortals();
		}
	}
}
