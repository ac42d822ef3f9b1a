package org.bukkit;

/** Stand-in for Bukkit's Effect: the effects that are played here. */
public enum Effect {
	GHAST_SHOOT, GHAST_SHRIEK
}
