package org.bukkit.entity;

/** Stand-in for Bukkit's EntityType: the kinds that appear here; all but the orb are alive. */
public enum EntityType {
	PLAYER, EXPERIENCE_ORB, PIG, COW, SHEEP, CHICKEN, ZOMBIE;

	public boolean isAlive() {
		return this != EXPERIENCE_ORB;
	}
}
