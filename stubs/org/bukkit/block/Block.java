package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for Bukkit's Block: a place in a world, whose id and data the world keeps. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return world.getBlockData(x, y, z)[0];
	}

	public byte getData() {
		return (byte) world.getBlockData(x, y, z)[1];
	}

	public boolean setTypeId(int type) {
		world.setBlockData(x, y, z, type, 0);
		return true;
	}

	/**
	 * applyPhysics is ignored and true is always returned, whereas Bukkit's returns whether the
	 * block changed.
	 */
	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.setBlockData(x, y, z, type, data);
		return true;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public Chunk getChunk() {
		return world.getChunkAt(x >> 4, z >> 4);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
