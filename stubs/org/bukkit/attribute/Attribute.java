// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ATTACK_SPEED
}
