package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's static entry point: hands on to the one server. */
public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * This replaces any earlier server, unlike Bukkit, which throws when a server is already set.
	 */
	public static void setServer(Server s) {
		server = s;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}
}
