/*
 * Records a PVP request from the sending player to a named online player and notifies both. The
 * request map is keyed by requester, so each player has at most one pending request.
 */
package dtj.smp.attackspeed.command;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RequestPVP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		if (args.length == 0) {
			return false;
		}
		
		Player p = Bukkit.getPlayer(args[0]);
		if (p == null) {
			// A false return makes Bukkit show the usage text, both for a missing argument and for
			// a name with no online match.
			return false;
		}
		
		// Sending a new request replaces the sender's earlier target, so the old target can no
		// longer accept.
		AttackSpeed.requests.put((Player) sender, p);
		
		sender.sendMessage("You sent " + p.getName() + " a PVP request");
		p.sendMessage(sender.getName() + " has sent you a PVP request. Accept it with /pvpaccept " + sender.getName());
		return true;
	}

}
