// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team " + name + " already exists");
		}
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	/** The team that has the entry, or null. */
	public Team getEntryTeam(String entry) {
		return teams.values().stream().filter(team -> team.hasEntry(entry)).findFirst().orElse(null);
	}
}
