// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/** Its components are named as the getters that the plug-in calls. */
public record PlayerDeathEvent(Player getEntity) {
}
