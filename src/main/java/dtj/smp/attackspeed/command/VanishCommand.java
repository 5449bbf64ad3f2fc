/*
 * Toggles vanish for either of two hardcoded owner accounts. The shared vanished list on the
 * plugin records who is hidden. Owners only get a notice, while every other online player has the
 * vanished owner hidden or shown and gets the configured message. The join listener reads the same
 * list for later arrivals.
 */
package dtj.smp.attackspeed.command;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
	/**
	 * Supplies the shared vanished list, the plugin handle for hide and show calls, and the config
	 * messages.
	 */
	AttackSpeed plugin;
	
	public VanishCommand(AttackSpeed p) {
		this.plugin = p;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			String playerName = player.getName();
			// Names are compared case-insensitively.
			boolean playerOwner = (playerName.equalsIgnoreCase("OwnerAlpha") || playerName.equalsIgnoreCase("OwnerBeta"));
			
			if (playerOwner){
				//Unvanish
				if (plugin.vanishedPlayers.contains(player)){
					plugin.vanishedPlayers.remove(player);
					player.sendMessage("You are now visible to other players");
					
					for (Player person : Bukkit.getOnlinePlayers()){
						String personName = person.getName();
						boolean personOwner = (personName.equalsIgnoreCase("OwnerAlpha") || personName.equalsIgnoreCase("OwnerBeta"));
						
						if (personOwner){
							person.sendMessage(playerName + " unvanished");
						}else{
							person.showPlayer(plugin, player);
							
							// The "Player" placeholder in the template is replaced by the name, so
							// "Player left" would become "Alex left".
							person.sendMessage(plugin.getConfig().getString("vanish-join").replace("Player", playerName));
						}
					}
					
					return true;
				}
				
				//Vanish
				if (!plugin.vanishedPlayers.contains(player)){
					for (Player person : Bukkit.getOnlinePlayers()){
						String personName = person.getName();
						boolean personOwner = (personName.equalsIgnoreCase("OwnerAlpha") || personName.equalsIgnoreCase("OwnerBeta"));
						
						if (personOwner){
							person.sendMessage(playerName + " vanished");
						}else{
							person.hidePlayer(plugin, player);
							
							person.sendMessage(plugin.getConfig().getString("vanish-leave").replace("Player", playerName));
						}
					}
					// The player joins the list only after all online players have been processed.
					plugin.vanishedPlayers.add(player);
					player.sendMessage("You are now vanished");
					
					return true;
				}
			}else{
				player.sendMessage("§cYou don't have the permission to execute this command");
			}
		}else{
			System.out.println("§cYou have to be a player to execute this command");
		}
	

		// Reached by non-owners and the console, so Bukkit also shows the usage text.
		return false;
	}

}
