// Stand-in for the Bukkit API, not the real thing.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/** One object serves as the server, its plugin manager and its only world. */
public class Server {
	private final List<Consumer<Object>> handlers = new ArrayList<>();
	/** The items lying in the world, oldest first. */
	public final List<ItemStack> dropped = new ArrayList<>();

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException ex) {
							throw new IllegalStateException(ex.getCause());
						}
					}
				});
			}
		}
	}

	/** Calls every handler that takes the event, and gives the event back. */
	public <T> T callEvent(T event) {
		handlers.forEach(handler -> handler.accept(event));
		return event;
	}

	/** Drops an item in the world where the player stands. */
	public void dropItem(Player at, ItemStack item) {
		dropped.add(item);
		Bukkit.print("dropped " + item + " at " + at.getName());
	}
}
