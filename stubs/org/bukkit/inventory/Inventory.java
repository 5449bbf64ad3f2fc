// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A chest with a title, or a player's inventory with armour and a held hotbar slot. */
public class Inventory {
	private final ItemStack[] items;
	private final String title;
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	/** The item in the slot; null where it is empty or its amount has fallen to 0. */
	public ItemStack getItem(int slot) {
		if (items[slot] != null && items[slot].getAmount() <= 0) {
			items[slot] = null;
		}
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Stacks each item on a similar one, or puts it in the first free slot. */
	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			int slot = 0;
			while (slot < items.length && !item.isSimilar(getItem(slot))) {
				slot++;
			}
			if (slot < items.length) {
				items[slot].setAmount(items[slot].getAmount() + item.getAmount());
			} else {
				slot = 0;
				while (getItem(slot) != null) {
					slot++;
				}
				items[slot] = item.clone();
			}
		}
	}

	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(held);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8");
		}
		held = slot;
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] armor) {
		this.armor = armor == null ? new ItemStack[4] : armor.clone();
	}
}
