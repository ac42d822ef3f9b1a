package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a flat world: stone at y 63 and below, air above; the blocks set in it are kept
 * as [id, data]; chunks are 16x16.
 */
public class World {
	private final String name;
	private final Map<List<Integer>, int[]> blocks = new LinkedHashMap<List<Integer>, int[]>();
	private final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public int[] getBlockData(int x, int y, int z) {
		int[] set = blocks.get(Arrays.asList(x, y, z));
		return set != null ? set : new int[] {flat(y), 0};
	}

	private static int flat(int y) {
		return y <= 63 ? 1 : 0;
	}

	public void setBlockData(int x, int y, int z, int id, int data) {
		blocks.put(Arrays.asList(x, y, z), new int[] {id, data});
	}

	/** Every block that differs from the flat world, in the order they were first set. */
	public List<Block> getChangedBlocks() {
		List<Block> changed = new ArrayList<Block>();
		for (List<Integer> p : blocks.keySet()) {
			Block b = getBlockAt(p.get(0), p.get(1), p.get(2));
			if (b.getTypeId() != flat(b.getY()) || b.getData() != 0) {
				changed.add(b);
			}
		}
		return changed;
	}

	public Chunk getChunkAt(int x, int z) {
		List<Integer> key = Arrays.asList(x, z);
		if (!chunks.containsKey(key)) {
			chunks.put(key, new Chunk());
		}
		return chunks.get(key);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return type.isAlive() ? new LivingEntity(type, loc) : new Entity(type, loc);
	}

	/**
	 * Only prints the stack and place and returns nothing, whereas Bukkit's spawns an item entity
	 * and returns it.
	 */
	public void dropItemNaturally(Location loc, ItemStack item) {
		System.out.println("Dropped " + item + " at " + loc);
	}
}
