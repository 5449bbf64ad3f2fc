/*
 * Handles the command a player uses to accept a PVP request from a named player. A request counts
 * only if the named player's stored target in the shared request map is the sender. On acceptance,
 * both names go into the shared PVP set, which the pickup rules read.
 */
package dtj.smp.attackspeed.command;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AcceptPVP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)){
			return false;
		}
		if (args.length == 0) {
			return false;
		}
		Player p = Bukkit.getPlayer(args[0]);
		
		// Only accept a request that was actually sent to this player
		if(sender.equals(AttackSpeed.requests.get(p))) {
			// The two-argument remove deletes the entry only while the requester's pending target
			// is still this sender.
			AttackSpeed.requests.remove(p, sender);
			
			AttackSpeed.pvpPlayers.add(p.getName());
			AttackSpeed.pvpPlayers.add(sender.getName());
			
			sender.sendMessage("You are now in pvp with " + p.getName());
			p.sendMessage("You are now in pvp with " + sender.getName());
		}else {
			sender.sendMessage("You cannot start a pvp with someone that didn't send you a request");
		}
		
		// Returns true even on refusal, so Bukkit sends only the explanatory message and not the
		// command usage text.
		return true;
	}

}
