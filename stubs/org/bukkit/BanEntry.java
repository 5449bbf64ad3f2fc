// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

/** Its components are named as the getters that the plug-in calls. */
public record BanEntry(String getTarget, String getReason) {
}
