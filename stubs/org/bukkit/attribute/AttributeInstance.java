// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.attribute;

/** A player's attack speed; a bean, so that YAML can write it. */
public class AttributeInstance {
	private double baseValue = 4.0;

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	/** The value with no modifiers: the base value. */
	public double getValue() {
		return baseValue;
	}
}
