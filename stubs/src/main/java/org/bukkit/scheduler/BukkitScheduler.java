// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

	/** Stops every repeating task that the plugin has scheduled. */
	void cancelTasks(JavaPlugin plugin);
}
