// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.command;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permissible;

/** The console, or with Player a player; it keeps every message it was sent. */
public class CommandSender implements Permissible {

	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final String name;
	private final Set<String> permissions;

	/** permissions null: every permission, as the console has. */
	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions == null || permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println(this instanceof Player ? "[" + name + "] " + message : message);
		messages.add(message);
	}
}
