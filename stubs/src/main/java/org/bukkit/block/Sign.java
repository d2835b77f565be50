// Stand-in for Bukkit's Sign: reads and writes the four lines of its block.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return getBlock().lines[index];
	}

	public String[] getLines() {
		return getBlock().lines;
	}

	public void setLine(int index, String line) {
		getBlock().lines[index] = line;
	}
}
