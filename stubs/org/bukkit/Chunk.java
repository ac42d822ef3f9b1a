package org.bukkit;

import org.bukkit.event.world.ChunkUnloadEvent;

/** Stand-in for a 16x16 chunk: loaded until an unload that no plug-in cancels. */
public class Chunk {
	private boolean loaded = true;

	public boolean isLoaded() {
		return loaded;
	}

	public boolean load() {
		loaded = true;
		return true;
	}

	public boolean unload() {
		ChunkUnloadEvent event = new ChunkUnloadEvent(this);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			loaded = false;
		}
		return !event.isCancelled();
	}
}
