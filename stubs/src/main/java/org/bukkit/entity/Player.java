// Stand-in for Bukkit's Player: a name, a place to stand, what it was sent and its line of sight.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public void sendMessage(String message) { messages.add(message); }
	public List<String> getMessages() { return messages; }
	public Location getLocation() { return location; }
	public void teleport(Location location) { this.location = location; }

	/**
	 * Walks the line of sight from the eyes, block by block through their faces, up to maxDistance,
	 * and returns the last block it passed through and the block after it. Only the type ids in
	 * transparent let the sight through, or with null only air.
	 */
	public List<Block> getLastTwoTargetBlocks(HashSet<Byte> transparent, int maxDistance) {
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		double[] dir = { -Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch) };
		double[] eye = { location.getX(), location.getY() + 1.62, location.getZ() };
		int[] pos = new int[3], step = new int[3];
		double[] next = new double[3], delta = new double[3];
		for (int i = 0; i < 3; i++) {
			pos[i] = (int) Math.floor(eye[i]);
			step[i] = dir[i] > 0 ? 1 : -1;
			delta[i] = Math.abs(1 / dir[i]);
			next[i] = dir[i] == 0 ? delta[i] : (dir[i] > 0 ? pos[i] + 1 - eye[i] : eye[i] - pos[i]) * delta[i];
		}
		Block last = location.getWorld().getBlockAt(pos[0], pos[1], pos[2]), current = last;
		while (transparent == null ? current.getType() == Material.AIR : transparent.contains((byte) current.getTypeId())) {
			int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
			if (next[i] > maxDistance) {
				break;
			}
			pos[i] += step[i];
			next[i] += delta[i];
			last = current;
			current = location.getWorld().getBlockAt(pos[0], pos[1], pos[2]);
		}
		return Arrays.asList(last, current);
	}
}
