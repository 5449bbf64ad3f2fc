// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads and enables one plug-in from plugin.yml, keeping it in a static field; Bukkit has no load
 * method and also calls onLoad first.
 */
public abstract class JavaPlugin {
	private static JavaPlugin loaded;
	private File dataFolder;
	private YamlConfiguration config;

	/** Loads and enables the plug-in that plugin.yml names, its data folder in dir/plugins. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File dir) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(resource("plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> Bukkit.commands.put(name, new Command(name, command.get("usage"))));
		loaded = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		loaded.dataFolder = new File(dir, "plugins/" + description.get("name"));
		loaded.dataFolder.mkdirs();
		loaded.onEnable();
		return loaded;
	}

	private static InputStream resource(String name) {
		return JavaPlugin.class.getResourceAsStream("/" + name);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(loaded);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.server;
	}

	/**
	 * Bukkit returns a PluginCommand here, not a plain Command.
	 */
	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	/** config.yml of the data folder, with the jar's config.yml as its defaults. */
	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile());
			Map<String, Object> defaults = new Yaml().load(resource("config.yml"));
			defaults.forEach(config::addDefault);
		}
		return config;
	}

	/** Copies the jar's config.yml to the data folder where it is missing. */
	public void saveDefaultConfig() {
		try (InputStream in = resource("config.yml")) {
			if (!configFile().exists()) {
				Files.copy(in, configFile().toPath());
			}
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
