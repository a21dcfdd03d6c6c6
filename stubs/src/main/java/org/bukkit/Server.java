// Stand-in for the Bukkit server API, and the stand-in server itself: it loads the plugin named by
// plugin.yml on the classpath, ticks its scheduler and passes it console lines. It is not a game.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements BukkitScheduler {

	/** A repeating task: run every period ticks, first at tick next. */
	public static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	public final World world = new World("world");
	public final CommandSender console = new CommandSender("CONSOLE", null);
	public final List<Player> players = new CopyOnWriteArrayList<>();
	public final List<Task> tasks = new CopyOnWriteArrayList<>();
	/** One line for every particle spawned, as it was printed. */
	public final List<String> particles = new CopyOnWriteArrayList<>();
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private long currentTick;

	/** Loads the plugin that plugin.yml names, with its data folder under folder/plugins, and enables it. */
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		PluginDescriptionFile description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, currentTick + delay, period));
	}

	/** The stand-in server loads one plugin, so all tasks are its own. */
	@Override
	public void cancelTasks(JavaPlugin plugin) {
		tasks.clear();
	}

	/** Runs every task that is due, then moves on by one tick. */
	public void tick() {
		// Tasks run here on the ticking thread one after another, even those scheduled as
		// asynchronous, which Bukkit runs on other threads.
		for (Task task : tasks) {
			if (task.next <= currentTick) {
				task.next = currentTick + task.period;
				try { task.runnable.run(); } catch (RuntimeException e) { e.printStackTrace(); }
			}
		}
		currentTick++;
	}

	public void spawned(String to, Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, Object data) {
		String line = "[" + to + "] particle " + particle + " at " + x + " " + y + " " + z + " count " + count
				+ " offset " + offsetX + " " + offsetY + " " + offsetZ + " speed " + speed + " data " + data;
		System.out.println(line);
		particles.add(line);
	}

	/** Runs a command line, such as "blockeffects list", for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
			// The result of onCommand is ignored here, while Bukkit sends the usage from
			// plugin.yml when it is false.
			plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/** What the plugin completes for a command line; a trailing space ends in an empty argument. */
	public List<String> tab(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		return plugin.onTabComplete(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player player(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElseThrow();
	}

	/** One console line: join, as, tab, or a command. */
	public void input(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			players.add(new Player(words[1], location, new HashSet<>(Arrays.asList(words).subList(5, words.length))));
		} else if (words[0].equals("as")) {
			dispatch(player(words[1]), line.substring(words[0].length() + words[1].length() + 2));
		} else if (words[0].equals("tab")) {
			System.out.println(tab(console, line.substring(4)));
		} else {
			dispatch(console, line);
		}
	}

	/** Ticks 20 times a second, each tick after one waiting line from standard input, until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread ticker = new Thread(() -> {
			while (true) {
				String line = lines.poll();
				if ("stop".equals(line)) {
					return;
				} else if (line != null) {
					try { server.input(line); } catch (RuntimeException e) { e.printStackTrace(); }
				}
				server.tick();
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			lines.add(line);
		}
		lines.add("stop");
		ticker.join();
		server.plugin.onDisable();
	}
}
