/*
 * Cancels item pickups based on the picked-up material. Cobwebs are always blocked. Netherite
 * armor, end crystals, respawn anchors and TNT minecarts are blocked only for players whose name
 * is not in the shared PVP set.
 */
package dtj.smp.attackspeed.maboiMajor;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class NoPickup implements Listener {

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		// The branches are tested in order and at most one cancels. An item in a PVP-gated group
		// that the player may pick up falls through and stays allowed.
		if(isNetheriteArmor(e.getItem().getItemStack().getType()) && !isInPvp(e.getPlayer())) {
			e.setCancelled(true);
		}else if(e.getItem().getItemStack().getType() == Material.COBWEB) {
			e.setCancelled(true);
		}else if(e.getItem().getItemStack().getType() == Material.END_CRYSTAL && !isInPvp(e.getPlayer())) {
			e.setCancelled(true);
		}else if(e.getItem().getItemStack().getType() == Material.RESPAWN_ANCHOR && !isInPvp(e.getPlayer())) {
			e.setCancelled(true);
		}else if(e.getItem().getItemStack().getType() == Material.TNT_MINECART && !isInPvp(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	private boolean isInPvp(Player player) {
		// Matches by name against the set that the accept command fills for both players.
		return AttackSpeed.pvpPlayers.contains(player.getName());
	}

	private boolean isNetheriteArmor(Material type) {
		return type == Material.NETHERITE_HELMET || type == Material.NETHERITE_CHESTPLATE
				|| type == Material.NETHERITE_LEGGINGS || type == Material.NETHERITE_BOOTS;
	}

}
