// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.command;

import java.util.List;

/** A command that plugin.yml declares, with its usage. */
public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;
	private TabCompleter completer;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** Runs the executor; when it returns false the sender gets the usage. */
	public void execute(CommandSender sender, String[] args) {
		if (!executor.onCommand(sender, this, name, args)) {
			sender.sendMessage(usage);
		}
	}

	public List<String> tabComplete(CommandSender sender, String[] args) {
		return completer == null ? List.of() : completer.onTabComplete(sender, this, name, args);
	}
}
