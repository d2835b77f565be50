// Stand-in for Bukkit's Block: one spot of a world, with its type, data and, for a sign, four lines.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	final String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }
	public int getTypeId() { return type.getId(); }
	public void setData(byte data) { this.data = data; }

	public void setType(Material type) {
		this.type = type;
		this.data = 0;
		Arrays.fill(lines, "");
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}

	/**
	 * The face of this block that leads to the given neighbour, or null when it is no neighbour.
	 */
	public BlockFace getFace(Block block) {
		for (BlockFace face : BlockFace.values()) {
			if (block.world == world && block.x == x + face.modX && block.y == y + face.modY && block.z == z + face.modZ) {
				return face;
			}
		}
		return null;
	}

	public BlockState getState() {
		return type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}
}
