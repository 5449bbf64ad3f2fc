// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent {
	private final Player player;
	private final ItemStack item;
	private boolean cancelled;

	public PlayerPickupItemEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	/** The item lying in the world: the event carries its stack. */
	public PlayerPickupItemEvent getItem() {
		return this;
	}

	public ItemStack getItemStack() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
