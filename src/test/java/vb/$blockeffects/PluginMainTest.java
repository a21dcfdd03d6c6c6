/*
 * Builds a fresh Server in a temporary folder before each test, then drives the plugin with
 * console lines, the way a server would. The Server constructor loads the main class that
 * plugin.yml names and enables it. Each test checks what the plugin produced: the replies senders
 * receive, the saved database.yml, the scheduled tasks, or the particle lines recorded while
 * ticking. Players exist only after a "join" line, so tests add them before any "as" command or
 * any particle check that needs a viewer.
 */
package vb.$blockeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives PluginMain as the stand-in server loads it, in a temporary server folder. */
class PluginMainTest {

	@TempDir
	Path folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// The constructor also points Bukkit's static server at this instance, so each test
		// replaces the global server before the plugin is enabled.
		server = new Server(folder.toFile());
	}

	private String run(String line) {
		// The second word is the player's name; server.player throws if that player has not joined
		// yet.
		CommandSender sender = line.startsWith("as ") ? server.player(line.split(" ")[1]) : server.console;
		int before = sender.messages.size();
		server.input(line);
		// Every command must produce exactly one reply, and passing the line as the message shows
		// which command broke that rule.
		assertEquals(before + 1, sender.messages.size(), line);
		return sender.messages.get(before);
	}

	private Object stored(String path) {
		// Rereads the file on every call, so assertions see only what the plugin has saved; a
		// missing path gives null.
		return YamlConfiguration.loadConfiguration(new File(server.plugin.getDataFolder(), "database.yml")).get(path);
	}

	/** Ticks through one delay, so that every task runs once. */
	private List<String> spawnRound() {
		server.particles.clear();
		// Each run of a task sets its next tick to the current tick plus its period, so a task
		// that is due with period 20 runs exactly once in these 20 ticks.
		for (int i = 0; i < 20; i++) {
			server.tick();
		}
		return server.particles;
	}

	@Test
	void enableWritesTheFilesAndSchedulesTheEffectTask() {
		assertTrue(folder.resolve("plugins/BlockEffects/config.yml").toFile().isFile());
		assertTrue(folder.resolve("plugins/BlockEffects/database.yml").toFile().isFile());
		assertEquals(1, server.tasks.size());
	}

	@Test
	void playerCreatesAtTheirPosition() {
		server.input("join Alex 0.5 64 0.5 blockeffects.*");
		String reply = run("as Alex blockeffects create torch flame");
		assertTrue(reply.contains("torch") && reply.contains("flame"), reply);
		assertEquals("FLAME", stored("torch.particle"));
		assertEquals("world", stored("torch.world"));
		// A player's position is stored as doubles, while the console coordinates below are stored
		// as integers, as 3, 70, -2.
		assertEquals(List.of(0.5, 64.0, 0.5), stored("torch.location"));
	}

	@Test
	void consoleCreatesAtTheGivenSpotOrShowsUsage() {
		assertTrue(run("blockeffects c orb FLAME world 3 70 -2").contains("orb"));
		assertEquals(List.of(3, 70, -2), stored("orb.location"));
		// A new entry starts with shriek 1, 2 without being modified.
		assertEquals(List.of(1, 2), stored("orb.shriek"));
		assertTrue(run("blockeffects create orb FLAME world 3 70").contains("Missing arguments"));
	}

	@Test
	void removeDeletesTheEntryAndReportsUnknownNames() {
		run("blockeffects create orb FLAME world 3 70 -2");
		assertTrue(run("blockeffects remove orb").contains("removed"));
		assertEquals(null, stored("orb"));
		assertTrue(run("blockeffects r orb").contains("no effect named"));
	}

	@Test
	void modifyStoresSingleAndListFields() {
		run("blockeffects create orb FLAME world 3 70 -2");
		run("blockeffects m orb count 5");
		run("blockeffects modify orb color 0 255 0");
		run("blockeffects modify orb offset 1 2 3");
		run("blockeffects modify orb shriek 2 5");
		// Modified values are stored as the typed strings, so "5" rather than 5; offset is saved
		// under the key location-offset.
		assertEquals("5", stored("orb.count"));
		assertEquals(List.of("0", "255", "0"), stored("orb.color"));
		assertEquals(List.of("1", "2", "3"), stored("orb.location-offset"));
		assertEquals(List.of("2", "5"), stored("orb.shriek"));
		assertTrue(run("blockeffects modify orb size 3").contains("Unknown field"));
	}

	@Test
	void infoShowsTheStoredValues() {
		run("blockeffects create orb FLAME world 3 70 -2");
		run("blockeffects modify orb permission vip");
		String reply = run("blockeffects i orb");
		// Besides the given values, the reply must show the defaults: offset 0, 0, 0, colour 255,
		// 0, 0 and shriek 1, 2.
		for (String value : List.of("Effect orb", "FLAME", "world", "3, 70, -2", "0, 0, 0", "vip", "255, 0, 0", "1, 2")) {
			assertTrue(reply.contains(value), value);
		}
		// No placeholder of the message template may be left unfilled.
		assertFalse(reply.contains("%"), reply);
	}

	@Test
	void listAndParticlesNameWithoutBrackets() {
		run("blockeffects create orb FLAME world 3 70 -2");
		run("blockeffects create torch FLAME world 0 64 0");
		assertTrue(run("blockeffects l").endsWith("orb, torch"));
		String particles = run("blockeffects particles");
		assertTrue(particles.contains("FLAME, LAVA") && !particles.contains("["), particles);
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		Files.writeString(folder.resolve("plugins/BlockEffects/config.yml"), "delay: 20\nreload: 'Reloaded v%version%'\n");
		// The %version% placeholder comes out as the version in plugin.yml, here 1.0.0.
		assertEquals("Reloaded v1.0.0", run("blockeffects rl"));
		Files.writeString(folder.resolve("plugins/BlockEffects/config.yml"), "delay: 20\nreload: 'Read again v%version%'\n");
		assertEquals("Read again v1.0.0", run("blockeffects reload"));
	}

	@Test
	void helpForAnyOtherSubcommandAndNoPermissionWithoutTheNode() {
		String help = run("blockeffects");
		assertTrue(help.startsWith("\u00a7x\u00a71\u00a7e\u00a79\u00a70\u00a7f\u00a7f"), help);
		// An unknown subcommand gets the same reply as no subcommand.
		assertEquals(help, run("blockeffects what"));
		server.input("join Bob 0 64 0 blockeffects.use");
		// The blockeffects.use node alone does not allow list.
		assertTrue(run("as Bob blockeffects list").contains("do not have permission"));
	}

	@Test
	void tabCompletesSubcommandsEffectsAndParticles() {
		run("blockeffects create orb FLAME world 3 70 -2");
		// Matching uses StringUtil.copyPartialMatches, which compares prefixes and ignores case,
		// so "re" keeps only reload and remove.
		assertEquals(List.of("reload", "remove"), server.tab(server.console, "blockeffects re"));
		assertEquals(List.of("orb"), server.tab(server.console, "blockeffects remove "));
		assertEquals(Particle.values().length, server.tab(server.console, "blockeffects create new F").size());
	}

	@Test
	void effectTaskSpawnsForEveryoneOrOnlyForPermissionHolders() {
		run("blockeffects create orb FLAME world 3 70 -2");
		// With no player online, nothing is spawned.
		assertTrue(spawnRound().isEmpty());
		server.input("join Alex 0 64 0");
		// An entry without a permission is spawned to the whole world, so the line starts with
		// [world].
		assertEquals(List.of("[world] particle FLAME at 3.0 70.0 -2.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data null"), spawnRound());
		run("blockeffects modify orb permission vip");
		run("blockeffects create far FLAME world_nether 5 64 5");
		run("blockeffects modify far permission vip");
		server.input("join Vip 0 64 0 vip");
		// With a permission, the particle goes only to each holder by name: Vip gets orb and Alex
		// gets nothing. Bukkit.getWorld returns null for world_nether, so far spawns nothing.
		assertEquals(List.of("[Vip] particle FLAME at 3.0 70.0 -2.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data null"), spawnRound());
	}

	@Test
	void effectTaskChoosesTheDataByParticle() {
		// NOPE names no particle; the later entries are still expected in the same round.
		run("blockeffects create bad NOPE world 0 64 0");
		run("blockeffects create item ITEM_CRACK world 0 64 0");
		run("blockeffects create fall FALLING_DUST world 0 64 0");
		run("blockeffects create crack BLOCK_CRACK world 0 64 0");
		run("blockeffects modify crack permission vip");
		run("blockeffects create marker BLOCK_MARKER world 0 64 0");
		run("blockeffects create shriek SHRIEK world 0 64 0");
		run("blockeffects modify shriek shriek 3 4");
		run("blockeffects create dust REDSTONE world 0 64 0");
		run("blockeffects modify dust color 0 0 255");
		run("blockeffects modify dust permission vip");
		// Alex holds vip, so the permission-restricted entries reach him by name.
		server.input("join Alex 0 64 0 vip");
		String spawned = String.join("\n", spawnRound());
		assertTrue(spawned.contains("[world] particle ITEM_CRACK at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data ItemStack[type=STONE]"), spawned);
		assertTrue(spawned.contains("[world] particle FALLING_DUST at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data BlockData[material=STONE]"), spawned);
		assertTrue(spawned.contains("[Alex] particle BLOCK_CRACK at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data BlockData[material=STONE]"), spawned);
		assertTrue(spawned.contains("particle BLOCK_MARKER at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data BlockData[material=STONE]"), spawned);
		// The data is the first number of the shriek list, 3 after the modify above.
		assertTrue(spawned.contains("particle SHRIEK at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data 3"), spawned);
		// The data runs from the stored colour, blue, to red, with size 1.0.
		assertTrue(spawned.contains("[Alex] particle REDSTONE at 0.0 64.0 0.0 count 1 offset 0.0 0.0 0.0 speed 0.1 data DustTransition[from=Color[red=0, green=0, blue=255], to=Color[red=255, green=0, blue=0], size=1.0]"), spawned);
	}
}
