/*
 * Sends a fixed help text, split by dashed lines, to whoever runs the command. It covers how kills
 * and deaths change attack speed, item pickup limits, the withdraw command, the three crafting
 * grids and the pvp commands. It always returns true, so the server never adds the command's usage
 * line.
 */
package dtj.smp.attackspeed;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ASHelp implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        sender.sendMessage("Attack Speed plugin v1.2");
        String bars = "------------------------";
        // The same dashes with a light-purple colour code in front; used only for the extra block
        // below.
        String cbars = ChatColor.LIGHT_PURPLE + bars;

        sender.sendMessage(bars);
        sender.sendMessage("When you kill a player your attack speed increases");
        sender.sendMessage("When you die your attack speed decreases");

        sender.sendMessage(bars);

        sender.sendMessage("You can't pick up cobwebs, netherite armor, crystals, anchors or tnt minecarts unless you are in a pvp");

        sender.sendMessage(bars);
        
        sender.sendMessage("Do /withdraw <amount> to lower attack speed");

        sender.sendMessage(bars);

        sender.sendMessage("There are 3 custom recipes in the plugin:");
        // Each grid below lists the top row first, read left to right, so nine names fill slots TL
        // through BR in that order.
        sender.sendMessage("(Format: TL TM TR ML MM MR Bl BM BR)");
        sender.sendMessage(bars);
        sender.sendMessage("Enchanted Golden Apple: GoldBlock GoldBlock GoldBlock GoldBlock Apple GoldBlock GoldBlock GoldBlock GoldBlock");
        sender.sendMessage("Attack Speed Buff: DiamBlock DiamBlock DiamBlock IronBlock Feather IronBlock GoldBlock GoldBlock GoldBlock");
        sender.sendMessage("Revive beacon: DiamBlock DiamBlock DiamBlock GoldBlock Beacon GoldBlock IronBlock IronBlock IronBlock");

        // Senders whose name contains either of two fixed strings also see the vanish and
        // name-colour lines; contains matches any substring, not just the whole name.
        if(sender.getName().contains("quietmaple") || sender.getName().contains("amberkite"))
        {
            sender.sendMessage(cbars);
            sender.sendMessage("You can become invisible by using /vanish");
            sender.sendMessage(cbars);
            sender.sendMessage("Change your name color by typing /namecolor help");
        }

        sender.sendMessage(bars);

        sender.sendMessage("To start a pvp, type /pvp <opponent>, to accept it, /pvpaccept <player> and to end it, /pvpend");
        return true;
    }
}
