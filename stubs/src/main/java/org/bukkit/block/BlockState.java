// Stand-in for Bukkit's BlockState: the state of one block.
package org.bukkit.block;

public class BlockState {
	private final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
