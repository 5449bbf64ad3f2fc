/*
 * Handles /withdraw amount, where a player trades attack speed for attack indicator items at one
 * item per 0.2 step. Each new speed is written to the players config entry under the player's
 * name. A non-player sender, a missing argument or a non-number all end with false; any parsed
 * number returns true, even if no step ran.
 */
package dtj.smp.attackspeed;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandWithDraw implements CommandExecutor
{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if(sender instanceof Player)
        {
            Player p = (Player) sender;
            if(args.length > 0)
            {
                String amountText = args[0];
                try
                {
                    // Integer.valueOf throws on text that isn't a whole number, which lands in the
                    // catch below. Zero or a negative amount runs no steps. For example, speed 4.0
                    // with amount 3 gives 3.8, 3.6 and 3.4, plus three indicators.
                    int amount = Integer.valueOf(amountText);
                    // Each step lowers attack speed by 0.2 and hands out one indicator, while more than 0.1 is left
                    for(int i = 0; i < amount && p.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue() > 0.1; i++)
                    {
                        Attribute speed = Attribute.GENERIC_ATTACK_SPEED;
                        double currentSpeed = p.getAttribute(speed).getBaseValue();

                        if(!PluginConfig.get().contains(p.getName()))
                        {
                            PluginConfig.get().addDefault(p.getName(), p.getAttribute(speed));
                        }

                        // The config entry and the live attribute get the same value; the entry is
                        // what onJoin restores on the next login.
                        PluginConfig.get().set(p.getName(), currentSpeed - 0.2);
                        p.getAttribute(speed).setBaseValue(currentSpeed - 0.2);

                        ItemStack attackIndicator = AttackSpeed.getAIItem();

                        p.getInventory().addItem(attackIndicator);
                    }
                    return true;
                }
                catch(Throwable ex)
                {
                    // After this message the method falls through to return false, so the server
                    // also prints the command's usage.
                    p.sendMessage(ChatColor.RED + "You need to specify a number");
                }
                
            }
        }
        return false;
    }

}
