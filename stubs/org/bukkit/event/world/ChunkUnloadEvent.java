package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's ChunkUnloadEvent: the chunk stays loaded when it is cancelled. */
public class ChunkUnloadEvent extends Event {
	private final Chunk chunk;

	public ChunkUnloadEvent(Chunk chunk) {
		this.chunk = chunk;
	}

	public Chunk getChunk() {
		return chunk;
	}
}
