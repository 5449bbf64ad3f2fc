// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;

public class Player implements CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final AttributeInstance attackSpeed = new AttributeInstance(inventory);
	private final Set<String> hidden = new LinkedHashSet<>();
	private final List<PotionEffectType> effects = new ArrayList<>();
	private Inventory open;
	public Player killer;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/** Attack speed is the only attribute here. */
	public AttributeInstance getAttribute(Attribute attribute) {
		return attackSpeed;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	public Server getWorld() {
		return Bukkit.server;
	}

	/** Where the player is: the world drops items by a player. */
	public Player getEyeLocation() {
		return this;
	}

	/**
	 * This stub only removes the player and prints; a Bukkit kick also fires the quit event, so
	 * quit handlers run.
	 */
	public void kickPlayer(String reason) {
		Bukkit.players.remove(name);
		Bukkit.print(name + " was kicked: " + reason);
	}

	public void openInventory(Inventory opened) {
		open = opened;
		Bukkit.print(name + " opened '" + opened.getTitle() + "'");
		for (int slot = 0; slot < opened.getSize(); slot++) {
			if (opened.getItem(slot) != null) {
				Bukkit.print(slot + ": " + opened.getItem(slot));
			}
		}
	}

	/** The inventory the player has open, or their own. */
	public Inventory getOpenInventory() {
		return open == null ? inventory : open;
	}

	public void closeInventory() {
		open = null;
	}

	public void hidePlayer(JavaPlugin plugin, Player other) {
		hidden.add(other.name);
	}

	public void showPlayer(JavaPlugin plugin, Player other) {
		hidden.remove(other.name);
	}

	public void addPotionEffect(PotionEffect effect) {
		// Only the type is kept here, and a repeated type is listed twice; Bukkit holds one effect
		// per type, with its duration and level.
		effects.add(effect.getType());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** The player's state, as the console's info line prints it. */
	public String info() {
		Team team = Bukkit.getScoreboardManager().getMainScoreboard().getEntryTeam(name);
		return String.format(Locale.ROOT, "%s: attack speed %.2f, hand %s, armour %s, effects %s, team %s, cannot see %s",
				name, attackSpeed.getBaseValue(), inventory.getItemInMainHand(),
				Arrays.stream(inventory.getArmorContents()).filter(Objects::nonNull).map(ItemStack::getType).toList(),
				effects, team == null ? "none" : team.getName(), hidden);
	}
}
