// Stand-in for Bukkit's ItemStack: an item of one type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public ItemStack(int typeId, int amount) {
		this(Material.getMaterial(typeId), amount);
	}

	public Material getType() {
		return type;
	}
}
