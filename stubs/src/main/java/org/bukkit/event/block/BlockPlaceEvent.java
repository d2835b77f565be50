// Stand-in for Bukkit's BlockPlaceEvent: a block placed against another, which a listener may cancel.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	private final Block placedAgainst;
	private boolean cancelled;

	public BlockPlaceEvent(Block placedAgainst) {
		super(Type.BLOCK_PLACE);
		this.placedAgainst = placedAgainst;
	}

	public Block getBlockAgainst() { return placedAgainst; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
