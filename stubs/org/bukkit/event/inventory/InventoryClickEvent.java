// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's version also covers slots, click types and cursor items; this keeps only three values.
 */
public class InventoryClickEvent {
	private final Player player;
	private final Inventory view;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory view, ItemStack current) {
		this.player = player;
		this.view = view;
		this.current = current;
	}

	public Player getWhoClicked() {
		return player;
	}

	/**
	 * Bukkit returns an InventoryView here, not the Inventory itself.
	 */
	public Inventory getView() {
		return view;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
