// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}

	/** The one world there is, or null for any other name. */
	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}
}
