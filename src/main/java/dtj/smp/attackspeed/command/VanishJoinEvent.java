/*
 * Hides every vanished player from each non-owner who joins, because hiding done by /vanish only
 * affected players online at that time. It also holds a helper that classifies items as tools.
 */
package dtj.smp.attackspeed.command;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class VanishJoinEvent implements Listener {
	
	/**
	 * Provides the vanished list and the plugin handle that hidePlayer needs.
	 */
	AttackSpeed plugin;
	
	public VanishJoinEvent(AttackSpeed p) {
		this.plugin = p;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		// Owners never have a vanished player hidden from them, as with /vanish
		if (name.equalsIgnoreCase("OwnerAlpha") || name.equalsIgnoreCase("OwnerBeta")) {
			return;
		}
		
		//Hide vanished players from the joining player
		for (int i = 0; i < plugin.vanishedPlayers.size(); i++){
			p.hidePlayer(plugin, plugin.vanishedPlayers.get(i));
        }
	}

	/**
	 * Returns false for 24 materials: swords, axes, pickaxes and shovels in the wooden, stone,
	 * iron, golden, diamond and netherite tiers. Every other material returns true.
	 */
	private boolean isNotTool(ItemStack it) {
		// Defaults to true. The checks are separate ifs rather than else-ifs, so every one runs,
		// and any match sets the result to false.
		boolean val = true;
		if(it.getType() == Material.WOODEN_SWORD) {
			val = false;
		}if(it.getType() == Material.STONE_SWORD) {
			val = false;
		}if(it.getType() == Material.IRON_SWORD) {
			val = false;
		}if(it.getType() == Material.GOLDEN_SWORD) {
			val = false;
		}if(it.getType() == Material.DIAMOND_SWORD) {
			val = false;
		}if(it.getType() == Material.NETHERITE_SWORD) {
			val = false;
		}if(it.getType() == Material.WOODEN_AXE) {
			val = false;
		}if(it.getType() == Material.STONE_AXE) {
			val = false;
		}if(it.getType() == Material.IRON_AXE) {
			val = false;
		}if(it.getType() == Material.GOLDEN_AXE) {
			val = false;
		}if(it.getType() == Material.DIAMOND_AXE) {
			val = false;
		}if(it.getType() == Material.NETHERITE_AXE) {
			val = false;
		}if(it.getType() == Material.WOODEN_PICKAXE) {
			val = false;
		}if(it.getType() == Material.STONE_PICKAXE) {
			val = false;
		}if(it.getType() == Material.IRON_PICKAXE) {
			val = false;
		}if(it.getType() == Material.GOLDEN_PICKAXE) {
			val = false;
		}if(it.getType() == Material.DIAMOND_PICKAXE) {
			val = false;
		}if(it.getType() == Material.NETHERITE_PICKAXE) {
			val = false;
		}if(it.getType() == Material.WOODEN_SHOVEL) {
			val = false;
		}if(it.getType() == Material.STONE_SHOVEL) {
			val = false;
		}if(it.getType() == Material.IRON_SHOVEL) {
			val = false;
		}if(it.getType() == Material.GOLDEN_SHOVEL) {
			val = false;
		}if(it.getType() == Material.DIAMOND_SHOVEL) {
			val = false;
		}if(it.getType() == Material.NETHERITE_SHOVEL) {
			val = false;
		}
		
		return val;
	}

}
