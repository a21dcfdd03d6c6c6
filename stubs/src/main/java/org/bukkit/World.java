// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Sends the particle to everyone in the world; the stand-in prints and records it. */
	public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, Object data, boolean force) {
		// Unlike Bukkit, force is ignored here.
		Bukkit.getServer().spawned(name, particle, x, y, z, count, offsetX, offsetY, offsetZ, speed, data);
	}
}
