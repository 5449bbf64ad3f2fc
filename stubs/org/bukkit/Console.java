// Stand-in for the Bukkit server, not the real thing: its console loads the plug-in and plays the
// players' actions typed on standard input, one a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && play(line); line = in.readLine()) {
		}
		stop();
	}

	/** Starts an empty server in dir that prints to out, with the plug-in loaded and enabled. */
	public static void start(File dir, PrintStream out) throws ReflectiveOperationException {
		Bukkit.reset(out);
		plugin = JavaPlugin.load(dir);
	}

	public static void stop() {
		plugin.onDisable();
	}

	/** Plays one line; false for stop. */
	public static boolean play(String line) {
		line = line.trim();
		try {
			if (!line.isEmpty() && !line.startsWith("#") && !line.equals("stop") && !act(line.split(" +"), line)) {
				Bukkit.print("unknown action: " + line);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
			Bukkit.print("unknown action: " + line);
		}
		return !line.equals("stop");
	}

	private static boolean act(String[] words, String line) {
		String name = words[0];
		String typed = line.substring(line.indexOf('/') + 1);
		Server world = Bukkit.server;
		if (name.equals("join")) {
			BanEntry ban = Bukkit.getBanList(BanList.Type.NAME).getBanEntry(words[1]);
			if (ban != null) {
				Bukkit.print(words[1] + " is banned: " + ban.getReason());
			} else {
				Player joined = new Player(words[1]);
				Bukkit.players.put(words[1], joined);
				world.callEvent(new PlayerJoinEvent(joined));
			}
			return true;
		} else if (name.equals("quit")) {
			Player left = Bukkit.getPlayer(words[1]);
			if (left != null) {
				world.callEvent(new PlayerQuitEvent(left));
				Bukkit.players.remove(words[1]);
			}
			return left != null;
		} else if (name.equals("console")) {
			return command(() -> "console", typed, false);
		}
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			Bukkit.print(name + " is not online");
			return true;
		}
		Inventory inventory = player.getInventory();
		switch (words[1]) {
			case "give" -> {
				ItemStack item = new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
				if (words.length > 4) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(line.split(" +", 5)[4].replaceAll("&([0-9a-fk-or])", "§$1"));
					item.setItemMeta(meta);
				}
				inventory.addItem(item);
			}
			case "wear" -> inventory.setArmorContents(Arrays.stream(words, 2, words.length)
					.map(material -> new ItemStack(Material.valueOf(material), 1)).toArray(ItemStack[]::new));
			case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(words[2]));
			case "craft" -> {
				Material[] grid = Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new);
				ShapedRecipe recipe = Bukkit.recipes.stream().filter(each -> each.matches(grid)).findFirst().orElse(null);
				if (recipe == null) {
					Bukkit.print("nothing matches");
				} else {
					inventory.addItem(recipe.getResult());
					Bukkit.print(name + " crafted " + recipe.getResult());
				}
			}
			// the game calls it for each hand, where the item in the main hand has no use of its own
			case "rightclick" -> Arrays.stream(EquipmentSlot.values())
					.forEach(hand -> world.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand)));
			case "click" -> {
				Inventory view = player.getOpenInventory();
				world.callEvent(new InventoryClickEvent(player, view, view.getItem(Integer.parseInt(words[2]))));
			}
			// Every sneak line sends true; the game also fires this event with false when a player
			// stops sneaking.
			case "sneak" -> world.callEvent(new PlayerToggleSneakEvent(player, true));
			case "dies" -> {
				player.killer = words.length > 2 ? Bukkit.getPlayer(words[2]) : null;
				world.callEvent(new PlayerDeathEvent(player));
			}
			case "pickup" -> {
				ItemStack item = words.length > 2 ? new ItemStack(Material.valueOf(words[2]), 1) : world.dropped.get(0);
				if (world.callEvent(new PlayerPickupItemEvent(player, item)).isCancelled()) {
					Bukkit.print(name + " can't pick up " + item);
				} else {
					world.dropped.remove(item);
					inventory.addItem(item);
					Bukkit.print(name + " picked up " + item);
				}
			}
			case "info" -> Bukkit.print(player.info());
			default -> {
				return command(player, typed, words[1].equals("tab"));
			}
		}
		return true;
	}

	/** Runs a typed command, or prints its completions; false where plugin.yml declares none. */
	private static boolean command(CommandSender sender, String typed, boolean tab) {
		String[] words = typed.split(" +");
		Command command = Bukkit.commands.get(words[0]);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (command == null) {
			return false;
		} else if (tab) {
			Bukkit.print("[tab] " + String.join(" ", command.tabComplete(sender, args)));
		} else {
			command.execute(sender, args);
		}
		return true;
	}
}
