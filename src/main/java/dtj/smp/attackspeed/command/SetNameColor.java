/*
 * Lets a player pick a name color by its chat color code, or list the supported codes with "help".
 * The player is moved onto one of six scoreboard teams on the main scoreboard, which must already
 * exist.
 */
package dtj.smp.attackspeed.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class SetNameColor implements CommandExecutor{


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		if (args.length == 0 || args[0].isEmpty()) {
			return false;
		}
		if(args[0].equalsIgnoreCase("help")) {
			// Each line is printed in its own color, beside the code character that selects it.
			sender.sendMessage(ChatColor.BLACK + "Black: 0");
			sender.sendMessage(ChatColor.WHITE + "White: f");
			sender.sendMessage(ChatColor.RED + "Red: c");
			sender.sendMessage(ChatColor.GREEN + "Green: a");
			sender.sendMessage(ChatColor.BLUE + "Blue: 9");
			sender.sendMessage(ChatColor.LIGHT_PURPLE + "Purple: d");
		}else {
			// A code that maps to no chat color falls through to the usage message.
			if (ChatColor.getByChar(args[0]) == null) {
				return false;
			}
			// The color code comes before its name, so the name shows in that color.
			sender.sendMessage("Your name color is now set to " + ChatColor.getByChar(args[0]) + ChatColor.getByChar(args[0]).name());
			Player p = (Player) sender;
			ScoreboardManager manager = Bukkit.getScoreboardManager();
			Scoreboard board = manager.getMainScoreboard();
			// getTeam gives null for a missing team, so all six teams must already be registered.
			Team black = board.getTeam("black");
			Team white = board.getTeam("white");
			Team red = board.getTeam("red");
			Team green = board.getTeam("green");
			Team blue = board.getTeam("blue");
			Team purple = board.getTeam("purple");
			
			String colorName = ChatColor.getByChar(args[0]).name().toLowerCase();
			
			// Clearing all six teams first keeps the player in at most one color team.
			black.removePlayer(p);
			white.removePlayer(p);
			red.removePlayer(p);
			green.removePlayer(p);
			blue.removePlayer(p);
			purple.removePlayer(p);
			
			
			// Valid codes that are not one of the six colors, such as a formatting code like bold,
			// match no case. The player is then left in no color team.
			switch(colorName) {
			case "red":
				red.addPlayer(p);
				break;
			case "green":
				green.addPlayer(p);
				break;
			case "blue":
				blue.addPlayer(p);
				break;
			// For example, "d" resolves to LIGHT_PURPLE, giving "light_purple" and then the purple
			// team.
			case "light_purple":
				purple.addPlayer(p);
				break;
			case "black":
				black.addPlayer(p);
				break;
			case "white":
				white.addPlayer(p);
				break;
			}
		}
		return true;
	}

}
