package org.bukkit;

/** Stand-in for Bukkit's Material: the items that are dropped here, with their ids. */
public enum Material {
	DIAMOND(264), BONE(352);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
