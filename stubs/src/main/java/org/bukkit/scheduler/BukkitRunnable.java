// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/** Registers another repeating task with the server's scheduler; periods and delay are in ticks. */
	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		// Not run on another thread here.
		Bukkit.getServer().schedule(this, delay, period);
	}
}
