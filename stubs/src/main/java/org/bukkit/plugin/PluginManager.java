// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Listeners are only recorded, never called.
		listeners.add(listener);
	}
}
