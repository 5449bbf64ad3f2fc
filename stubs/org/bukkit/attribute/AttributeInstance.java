// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.attribute;

import org.bukkit.inventory.Inventory;

/** A player's attack speed; a bean, so that YAML can write it. */
public class AttributeInstance {
	private double baseValue = 4.0;
	private final Inventory inventory;

	/** The attack speed of the player with this inventory. */
	public AttributeInstance(Inventory inventory) {
		this.inventory = inventory;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	/** The base value with the modifier of the item in hand: a sword takes 2.4 off, as in the game. */
	public double getValue() {
		return inventory.getItemInMainHand().getType().name().endsWith("_SWORD") ? baseValue - 2.4 : baseValue;
	}
}
