package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a living thing: it has health; at 0 it dies, the server fires EntityDeathEvent
 * with its drops (a bone) and then drops what is left.
 */
public class LivingEntity extends Entity {
	private int health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public void damage(int amount) {
		health = Math.max(0, health - amount);
		System.out.println(this + " takes " + amount + " damage, health " + health);
		if (health == 0 && !isDead()) {
			remove();
			System.out.println(this + " dies");
			List<ItemStack> drops = new ArrayList<ItemStack>();
			drops.add(new ItemStack(Material.BONE, 1));
			EntityDeathEvent event = new EntityDeathEvent(this, drops);
			Bukkit.getServer().getPluginManager().callEvent(event);
			for (ItemStack item : event.getDrops()) {
				getWorld().dropItemNaturally(getLocation(), item);
			}
		}
	}
}
