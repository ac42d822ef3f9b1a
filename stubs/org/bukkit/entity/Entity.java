package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for an entity: a thing of some type at a place in its world until it is removed. */
public class Entity {
	private final EntityType type;
	private Location location;
	private boolean dead;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		location.getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	/**
	 * This is rounded down to the block, unlike Bukkit, which gives the exact position.
	 */
	public Location getLocation() {
		return new Location(getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
	}

	/** The other entities in a box reaching x, y and z from this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getBlockX() - location.getBlockX()) <= x
					&& Math.abs(l.getBlockY() - location.getBlockY()) <= y
					&& Math.abs(l.getBlockZ() - location.getBlockZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	@Override
	public String toString() {
		return type.toString();
	}
}
