// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Keeps only names and a colour; Bukkit's Team also has prefixes, options and unregistering.
 */
public class Team {
	private final String name;
	private final Set<String> entries = new LinkedHashSet<>();
	private ChatColor color;

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setColor(ChatColor color) {
		this.color = color;
	}

	public void addPlayer(Player player) {
		entries.add(player.getName());
	}

	public void removePlayer(Player player) {
		entries.remove(player.getName());
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}
}
