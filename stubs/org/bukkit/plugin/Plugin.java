package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin: what the server holds by name. */
public interface Plugin {
}
