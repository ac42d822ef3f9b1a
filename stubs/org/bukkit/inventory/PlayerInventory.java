package org.bukkit.inventory;

/** Stand-in for a player's inventory: the four armour slots; an empty slot holds item id 0. */
public class PlayerInventory {
	private ItemStack[] armor = {new ItemStack(0, 0), new ItemStack(0, 0), new ItemStack(0, 0), new ItemStack(0, 0)};

	public ItemStack[] getArmorContents() {
		return armor;
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items;
	}
}
