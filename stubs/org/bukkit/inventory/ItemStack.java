package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for Bukkit's ItemStack: an amount of one item id. */
public class ItemStack {
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(Material type, int amount) {
		this(type.getId(), amount);
	}

	public int getTypeId() {
		return type;
	}

	@Override
	public String toString() {
		return amount + " x " + type;
	}
}
