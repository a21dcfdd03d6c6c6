// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements Entity {

	private final Location location;

	public Player(String name, Location location, Set<String> permissions) {
		super(name, permissions);
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	/** Sends the particle to this player alone; the stand-in prints and records it. */
	public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, Object data) {
		Bukkit.getServer().spawned(getName(), particle, x, y, z, count, offsetX, offsetY, offsetZ, speed, data);
	}
}
