/*
 * Holds one player's two portal signs and keeps the world in step with them: setPortal turns the
 * block at a location into a wall sign oriented by the clicked face, writes [Portal], the owner
 * name and the number on it, and records the block and face in portal1 or portal2. The disable
 * methods turn a recorded sign back to air and clear its record.
 */
package me.TalreVia.Portal;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;

public class PortalSignSet {
	
	/**
	 * enabled is true exactly while block holds a placed sign; setPortal and the disable methods
	 * always change both together.
	 */
	public class PortalSign {
		public boolean enabled;
		public Block block;
		public BlockFace direction;
		
		public PortalSign() {
			block = null;
			enabled = false;
		}
	}
	
	public PortalSign portal1;
	public PortalSign portal2;
	
	public PortalSignSet() {
		portal1 = new PortalSign();
		portal2 = new PortalSign();
	}
	
	public void setPortal(int num, Location loc, BlockFace face, String player) {
		World world = loc.getWorld();
		Block block = world.getBlockAt(loc);
		block.setType(Material.WALL_SIGN);
		// Faces other than the four horizontal ones leave the data unchanged; the listener rejects
		// up and down before calling.
		if(face == BlockFace.NORTH) {
			block.setData((byte) 0x4);
		}
		else if(face==(BlockFace.SOUTH)) {
			block.setData((byte)0x5);
		}
		else if(face==(BlockFace.WEST)) {
			block.setData((byte)0x3);
		}
		else if(face==(BlockFace.EAST)) {
			block.setData((byte)0x2);
		}
		Sign sign = (Sign) block.getState();
		sign.setLine(0, "[Portal]");
		sign.setLine(1, player);
		sign.setLine(2, Integer.toString(num));
		// The text is set on a block state copy and only reaches the world through update().
		sign.update();
		// A number other than 1 or 2 still places and labels a sign but records it nowhere.
		if(num==1) {
			portal1.enabled = true;
			portal1.block = sign.getBlock();
			portal1.direction = face;
		}
		else if(num==2) {
			portal2.enabled = true;
			portal2.block = sign.getBlock();
			portal2.direction = face;
		}
	}
	
	public void disableBothPortals() {
		if(portal1.enabled) {
			portal1.enabled = false;
			Location loc = portal1.block.getLocation();
			World world = loc.getWorld();
			Block block = world.getBlockAt(loc);
			block.setType(Material.AIR);
			portal1.block = null;
		}
		if(portal2.enabled) {
			portal2.enabled = false;
			Location loc = portal2.block.getLocation();
			World world = loc.getWorld();
			Block block = world.getBlockAt(loc);
			block.setType(Material.AIR);
			portal2.block = null;
		}
	}
	
	public void disablePortal(int num) {
		if(num == 1) {
			if(portal1.enabled) {
				portal1.enabled = false;
				Location loc = portal1.block.getLocation();
				World world = loc.getWorld();
				Block block = world.getBlockAt(loc);
				block.setType(Material.AIR);
				portal1.block = null;
			}
		}
		else if(num == 2){
			if(portal2.enabled) {
				portal2.enabled = false;
				Location loc = portal2.block.getLocation();
				World world = loc.getWorld();
				Block block = world.getBlockAt(loc);
				block.setType(Material.AIR);
				portal2.block = null;
			}
		}
	}
}
