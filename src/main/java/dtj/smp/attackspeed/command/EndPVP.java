package dtj.smp.attackspeed.command;

import dtj.smp.attackspeed.AttackSpeed;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /pvpend: takes the sender's name out of pvpPlayers, so NoPickup's outside-pvp rules hold
 * for them again.
 */
public class EndPVP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		AttackSpeed.pvpPlayers.removeIf(sender.getName()::equals);
		sender.sendMessage("You are no longer in pvp");
		return true;
	}

}
