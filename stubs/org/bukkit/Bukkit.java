// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scoreboard.ScoreboardManager;

/** The state of the one server that runs. */
public final class Bukkit {
	public static Server server = new Server();
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static final Map<String, Command> commands = new HashMap<>();
	public static final List<ShapedRecipe> recipes = new ArrayList<>();
	private static BanList bans = new BanList();
	private static ScoreboardManager scoreboards = new ScoreboardManager();
	private static PrintStream out = System.out;

	/** Starts an empty server that prints to printTo. */
	public static void reset(PrintStream printTo) {
		out = printTo;
		server = new Server();
		players.clear();
		commands.clear();
		recipes.clear();
		bans = new BanList();
		scoreboards = new ScoreboardManager();
	}

	/** Prints a line of the server's, colour codes stripped. */
	public static void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Every type shares this one list here; Bukkit keeps separate name and IP ban lists.
	 */
	public static BanList getBanList(BanList.Type type) {
		return bans;
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboards;
	}

	public static void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}

	/**
	 * The owner is dropped here, while Bukkit records it as the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}
}
