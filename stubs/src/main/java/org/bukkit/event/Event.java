// Stand-in for Bukkit's Event: each event names its type, by which the server hands it on.
package org.bukkit.event;

public abstract class Event {
	public enum Type { PLAYER_INTERACT, PLAYER_QUIT, BLOCK_PLACE, BLOCK_BREAK }

	public enum Priority { Normal }

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
