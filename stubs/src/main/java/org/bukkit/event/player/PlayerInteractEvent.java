// Stand-in for Bukkit's PlayerInteractEvent: a player's click, with the item held and the block clicked.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one cannot be cancelled and carries no clicked block face.
 */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		super(Type.PLAYER_INTERACT);
		this.player = player;
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public boolean hasItem() { return item != null; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return clickedBlock; }
}
