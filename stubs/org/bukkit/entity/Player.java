package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for a player: a living command sender who wears armour. */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + " reads] " + message);
	}

	/**
	 * The data argument is ignored and nothing is shown; the effect is only printed.
	 */
	public void playEffect(Location loc, Effect effect, int data) {
		System.out.println("[" + name + " sees] " + effect + " at " + loc);
	}

	@Override
	public String toString() {
		return name;
	}
}
