// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/** A recipe's name; the stand-in keeps recipes by none. */
public final class NamespacedKey {
	public NamespacedKey(JavaPlugin plugin, String key) {
	}
}
