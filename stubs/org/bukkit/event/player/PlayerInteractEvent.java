// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/** Its components are named as the getters that the plug-in calls. */
public record PlayerInteractEvent(Player getPlayer, Action getAction, EquipmentSlot getHand) {
}
