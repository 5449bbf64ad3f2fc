// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.inventory;

/** The hands. */
public enum EquipmentSlot {
	HAND, OFF_HAND
}
