// Stand-in for Bukkit's Material: the block and item types a run needs, with their type ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GLASS(20), WALL_SIGN(68), DIAMOND_LEGGINGS(312);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
