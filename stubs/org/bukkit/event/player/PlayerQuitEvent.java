// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Its components are named as the getters that the plug-in calls. */
public record PlayerQuitEvent(Player getPlayer) {
}
