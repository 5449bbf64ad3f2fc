// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.command;

import org.bukkit.Bukkit;

public interface CommandSender {
	String getName();

	default void sendMessage(String message) {
		Bukkit.print("[" + getName() + "] " + message);
	}
}
