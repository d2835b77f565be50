// Stand-in for Bukkit's Sign: a snapshot of the four lines of its block, written back by update.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public String[] getLines() {
		return lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		System.arraycopy(lines, 0, getBlock().lines, 0, lines.length);
		return true;
	}
}
