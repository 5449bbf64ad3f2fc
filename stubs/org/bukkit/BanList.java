// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BanList {
	public enum Type {
		NAME
	}

	private final Map<String, BanEntry> entries = new LinkedHashMap<>();

	/**
	 * Expiry and source are dropped here, though Bukkit's entry keeps them.
	 */
	public BanEntry addBan(String target, String reason, Date expires, String source) {
		BanEntry entry = new BanEntry(target, reason);
		entries.put(target, entry);
		return entry;
	}

	public BanEntry getBanEntry(String target) {
		return entries.get(target);
	}

	public Set<BanEntry> getBanEntries() {
		return new LinkedHashSet<>(entries.values());
	}

	public void pardon(String target) {
		entries.remove(target);
	}
}
