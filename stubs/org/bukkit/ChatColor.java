package org.bukkit;

/** Stand-in for Bukkit's ChatColor: a colour shows on screen as its name in angle brackets. */
public enum ChatColor {
	DARK_AQUA, GREEN;

	@Override
	public String toString() {
		return "<" + name() + ">";
	}
}
