/*
 * Runs a server plugin that stores named particle effects in database.yml inside the plugin's data
 * folder and replays them on a repeating asynchronous timer. onEnable sets the static instance,
 * writes the default config and the database file, then starts the timer through procedure with
 * "spawnEffects". The blockeffects command creates, removes, modifies, lists and describes entries
 * by rewriting that YAML file, and its reload and create paths restart the timer so a changed
 * delay takes effect. Each timer run reloads the file and, per effect, either sends the particles
 * to each online player who holds the effect's permission and stands in its world, or spawns them
 * in the world for everyone. Tab completion suggests subcommands, effect names, particle names and
 * materials according to the argument position.
 */
package vb.$blockeffects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permissible;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.StringUtil;

/**
 * A single class serves as the plugin entry point, the command handler and the tab completer.
 * Every helper below is static and reaches the running plugin only through the instance field, so
 * none of them may run before onEnable has set it.
 */
public   class	PluginMain     		 extends   JavaPlugin  implements    Listener {
	
	            /**
	             * Set once in onEnable and read through getInstance by the static helpers and by
	             * the timer task. It is null until the plugin is enabled.
	             */
	            private  static	PluginMain   	instance   ;
	/**
	 * Matches a hex colour such as #A1B2C3 and captures each of its six digits separately. Every
	 * message below is rewritten with "&x&$1&$2&$3&$4&$5&$6", which turns #A1B2C3 into
	 * &x&A&1&B&2&C&3. translateAlternateColorCodes then converts each & into the section sign that
	 * the chat format expects.
	 */
	public      static Pattern		HEX_PATTERN =  Pattern.compile("#([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])([A-Fa-f0-9])") ;
	
	/**
	 * The order of these steps matters. The instance must be set before the two helpers run,
	 * because both reach the plugin through getInstance. The config must exist before procedure
	 * runs, because the timer period is read from its "delay" value. database.yml must exist
	 * before the task reloads it.
	 */
	@Override
	public  void	 onEnable() {									//███ [ENABLE-PLUGIN] ████████████████████████████████████████████████████████████
		instance  =  this ;										//░ Defining the instance of the plugin by this class
		// Registers this object as an event listener for the plugin.
		Bukkit.getServer().getPluginManager().registerEvents (this, this);
		saveDefaultConfig() ;									//░ Saving the default config
		// Copies the bundled database.yml into the data folder, but only on a first start when the
		// file is absent.
		createResourceFile("database.yml") ;
		// A failure here is printed and enabling goes on without a running timer. One example is a
		// "delay" value that Double.parseDouble rejects. A later reload or create can then start
		// the timer.
		try { procedure("spawnEffects", null); } catch(Exception e) { e.printStackTrace();}
	}
	
	
	/**
	 * There is nothing to release here. Every command writes database.yml to disk at once, so no
	 * state is left unsaved.
	 */
	@Override
	public  void	 onDisable() {									//███ [DISABLE-PLUGIN] ███████████████████████████████████████████████████████████
	}
	
	
	//////////////////////////////// . COMMANDS AREA . ///////////////////////////////////////////
	@Override
	public boolean	 onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The command name is compared ignoring case. Any other command name skips every branch
		// and still reaches the final return true.
		if ( cmd.getName().equalsIgnoreCase("blockeffects") ) {
			// Any exception thrown in a subcommand lands in the catch at the end and is printed to
			// the console. In that case the sender gets no reply. This covers file I/O failures
			// and list casts on malformed entries.
			try {
				// A single permission, blockeffects.*, gates every subcommand. Senders without it
				// only get the no-permission message.
				if  ( sender.hasPermission ("blockeffects.*")  ) {
					// Each args[i] is read through a length guard, so a missing word becomes null.
					// checkEquals returns false for null, so a bare /blockeffects falls through to
					// the help list. The comparison is case-sensitive, so "Reload" is not
					// recognised.
					if	( checkEquals( args.length > 0 ? args[0]: null , "reload")	||  checkEquals( args.length > 0 ? args[0]: null , "rl") ) {
						getInstance().reloadConfig() ;							// Reloads the config when the command is ran.
						// Every message is read with "" + get(key). A key missing from config.yml
						// therefore prints the literal text null rather than failing. %version% is
						// replaced with the version from the plugin description.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("reload")).replaceAll("&x&$1&$2&$3&$4&$5&$6")).replaceAll("%version%", 	("" + getInstance().getDescription().getVersion())) );
						// This replaces the repeating task with a new one, which reads "delay"
						// again. Each create below does the same.
						procedure("spawnEffects", null);
					} else if	( checkEquals( args.length > 0 ? args[0]: null , "create")	||  checkEquals( args.length > 0 ? args[0]: null , "c") ) {
					    // A player takes the effect's world and location from where they stand.
					    // Any other sender, such as the console, must type them out.
					    if  ( sender instanceof Player  ) {
					    	// The player form needs at least a name (args[1]) and a particle
					    	// (args[2]). Anything shorter gets the usage message.
					    	if  ( ( ( args.length > 1 ? args[1]: null )	!= (null)) && ( ( args.length > 2 ? args[2]: null )	!= (null)) ) {
					    		// If the name is already a top-level key, its whole section is
					    		// deleted and the file saved first. The raw text appended below
					    		// then becomes the only entry with that name, instead of a second
					    		// copy of the same key.
					    		if	( createList(( ( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false) )).contains(( args.length > 1 ? args[1]: null )) ) {
									// A fresh copy is loaded so that the save below writes what is
									// currently on disk, minus the one removed entry.
									YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
									database.set(("" + 									( args.length > 1 ? args[1]: null )), (null)) ;
									database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
								}
								// Appends the new effect entry to the database file
								Files.write(new File("" + getInstance().getDataFolder(), "database.yml").toPath(), 								Collections.singleton(("" + ( args.length > 1 ? args[1]: null )) + ":" + '\n'
									+ "  particle: " + 				( args.length > 2 ? args[2]: null ).toUpperCase() + '\n'
									+ "  world: " + 				((Entity)sender).getLocation().getWorld().getName() + '\n'
									+ "  count: " + 				"1" + '\n'
									+ "  speed: " + 				"0.1" + '\n'
									+ "  item: " + 					"STONE" + '\n'
									+ "  block: " + 				"STONE" + '\n'
									+ "  color: " + 				"[255, 0, 0]" + '\n'
									+ "  colortransition: " + 		"[255, 0, 0]" + '\n'
									+ "  location: " + 				"[" + (((Entity) sender).getLocation().getX()) + ", " + (((Entity) sender).getLocation().getY()) + ", " + (((Entity) sender).getLocation().getZ()) + "]" + '\n'
									+ "  location-offset: " + 		"[0.0, 0.0, 0.0]" + '\n'
									+ "  shriek: " + 				"[1, 2]"),  StandardCharsets.UTF_8, StandardOpenOption.APPEND);
								procedure("spawnEffects", null);
								// The particle is shown as the user typed it, lower-cased and with
								// underscores turned into spaces. For example, END_ROD appears as
								// "end rod". %effect% is the raw name.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("created")).replaceAll("&x&$1&$2&$3&$4&$5&$6")).replaceAll("%particle%", 	("" + 									( args.length > 2 ? args[2]: null )	.replaceAll("_" , " ").toLowerCase()))	.replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
					    	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("usage")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
					    } else {
							// The console form needs six words: name, particle, world, x, y and z.
							// The world and the coordinates are written into the YAML text exactly
							// as typed. For example, "10 64 -3" becomes the line location: [10,
							// 64, -3], which YAML later reads back as numbers.
							if	( ( ( args.length > 1 ? args[1]: null )	!= (null)) && ( ( args.length > 2 ? args[2]: null )	!= (null)) && ( ( args.length > 3 ? args[3]: null )	!= (null)) && ( ( args.length > 4 ? args[4]: null )	!= (null)) && ( ( args.length > 5 ? args[5]: null )	!= (null)) && ( ( args.length > 6 ? args[6]: null )	!= (null)) ) {
					    		// Duplicate names are handled the same way as in the player form.
					    		// The old section is removed and saved before the append.
					    		if	( createList(( ( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false) )).contains(( args.length > 1 ? args[1]: null )) ) {
									YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
									database.set(("" + 									( args.length > 1 ? args[1]: null )), (null)) ;
									database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
								}
								// Appends the new effect entry to the database file
								Files.write(new File("" + getInstance().getDataFolder(), "database.yml").toPath(), 								Collections.singleton(("" + ( args.length > 1 ? args[1]: null )) + ":" + '\n'
									+ "  particle: " + 				( args.length > 2 ? args[2]: null ).toUpperCase() + '\n'
									+ "  world: " + 				( args.length > 3 ? args[3]: null ) + '\n'
									+ "  count: " + 				"1" + '\n'
									+ "  speed: " + 				"0.1" + '\n'
									+ "  item: " + 					"STONE" + '\n'
									+ "  block: " + 				"STONE" + '\n'
									+ "  color: " + 				"[255, 0, 0]" + '\n'
									+ "  colortransition: " + 		"[255, 0, 0]" + '\n'
									+ "  location: " + 				"[" + ( args.length > 4 ? args[4]: null ) + ", " + ( args.length > 5 ? args[5]: null ) + ", " + ( args.length > 6 ? args[6]: null ) + "]" + '\n'
									+ "  location-offset: " + 		"[0.0, 0.0, 0.0]" + '\n'
									+ "  shriek: " + 				"[1, 2]"),  StandardCharsets.UTF_8, StandardOpenOption.APPEND);
								procedure("spawnEffects", null);
								// The confirmation message is built the same way as in the player
								// form.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("created")).replaceAll("&x&$1&$2&$3&$4&$5&$6")).replaceAll("%particle%", 	("" + 									( args.length > 2 ? args[2]: null )	.replaceAll("_" , " ").toLowerCase()))	.replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
					    	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("usage")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
						 }
				    } else if	( checkEquals( args.length > 0 ? args[0]: null , "remove")	||  checkEquals( args.length > 0 ? args[0]: null , "r") ) {
						// remove needs only the effect name.
						if  ( ( ( args.length > 1 ? args[1]: null )	!= (null)) ) {
				    		// Only top-level keys count, so an effect name is matched exactly and
				    		// case-sensitively against the section names in the file.
				    		if	( createList(((YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false) )).contains(( args.length > 1 ? args[1]: null )) ) {
								YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
								// Setting a key to null deletes its whole section, and save
								// rewrites the file without it. The timer is not restarted. Each
								// run rereads the file, so the effect stops appearing on the next
								// run.
								database.set(("" + 									( args.length > 1 ? args[1]: null )), (null)) ;
								database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("removed")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
							} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("not-found")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null )))); }
				     	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("usage")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
					} else if	( checkEquals( args.length > 0 ? args[0]: null , "modify")	||  checkEquals( args.length > 0 ? args[0]: null , "m") ) {
						// modify checks only that a name, a field and a first value are given.
						// shriek reads one more value and offset or colour read two more.
						if  ( ( ( args.length > 1 ? args[1]: null )	!= (null)) && ( ( args.length > 2 ? args[2]: null )	!= (null)) && ( ( args.length > 3 ? args[3]: null )	!= (null)) ) {
							// An unknown effect name gets the not-found message before the field
							// is even looked at.
							if	( createList(((YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")))	.getKeys(false) ))	.contains(( args.length > 1 ? args[1]: null )) ) {
								// Fields are matched by substring, so any field containing count,
								// speed, item, block or permission lands here. For example,
								// "modify fire count 5" stores count: '5' as a string. The timer
								// still accepts it, because it parses every count and speed
								// through Double.parseDouble. Setting permission to "-" turns the
								// effect back into one shown to everyone.
								if	( ( args.length > 2 ? args[2]: null )	.contains("count")	 || ( args.length > 2 ? args[2]: null )	.contains("speed")	|| ( args.length > 2 ? args[2]: null )	.contains("item")	|| ( args.length > 2 ? args[2]: null )	.contains("block")	|| ( args.length > 2 ? args[2]: null )	.contains("permission")	) {
									YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
									// The key path is name.field. YamlConfiguration treats the dot
									// as nesting, so the value goes under the effect's section.
									database.set(("" + 									( args.length > 1 ? args[1]: null ) + "." + 									( args.length > 2 ? args[2]: null )), (args.length > 3 ? args[3]: null));
									database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
									// In the reply, the value is lower-cased and its underscores
									// become spaces. %modification% shows the field exactly as
									// typed.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("modify")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%value%", 	("" + 									( args.length > 3 ? args[3]: null ))	.toLowerCase()	.replaceAll("_" , " ")).replaceAll("%modification%", 	("" + 									( args.length > 2 ? args[2]: null ))).replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
								} else if	( checkEquals( args.length > 2 ? args[2]: null , "shriek")	 ) {
									YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
									// The two values are stored as a list of strings, for example
									// ['1', '5']. The timer converts each one with
									// Double.parseDouble and an int cast.
									database.set(("" + 									( args.length > 1 ? args[1]: null ) + ".shriek") , new ArrayList<>(Arrays.asList(( args.length > 3 ? args[3]: null ),(args.length > 4 ? args[4]: null))));
									database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("modify")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%value%", 	("" + 									( args.length > 3 ? args[3]: null ) + " " + 									( args.length > 4 ? args[4]: null ))	.toLowerCase()	.replaceAll("_" , " ")).replaceAll("%modification%", 	("shriek")).replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
								} else if	( checkEquals( args.length > 2 ? args[2]: null , "offset")	||  ( ( args.length > 2 ? args[2]: null )	.contains("color")	) ) {
									YamlConfiguration database = YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"));
									// offset is stored under the key location-offset, which the
									// timer reads. The colour fields keep their own names. For
									// example, "modify fire color 0 255 0" stores color: ['0',
									// '255', '0'].
									database.set(("" + 									( args.length > 1 ? args[1]: null ) + "." + 									(( args.length > 2 ? args[2]: null )	.replaceAll("offset" , "location-offset")) ), new ArrayList<>(Arrays.asList(( args.length > 3 ? args[3]: null ),(args.length > 4 ? args[4]: null),(args.length > 5 ? args[5]: null))));
									database.save(new File("" + getInstance().getDataFolder(),  "database.yml"));
									// Only the displayed field name is reworded, so
									// colortransition reads "color transition" in the reply.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("modify")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%value%", 	("" + 									( args.length > 3 ? args[3]: null ) + " " + 									( args.length > 4 ? args[4]: null ) + " " + 									( args.length > 5 ? args[5]: null ))	.toLowerCase()	.replaceAll("_" , " ")).replaceAll("%modification%", 	(( args.length > 2 ? args[2]: null )	.replaceAll("colortransition" , "color transition") )) .replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null ))));
								} else {
									// Any other field gets the unknown-modification message and
									// the file is left untouched. This includes particle, world
									// and location.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("unknown-modification")).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
								}
							} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("not-found")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%effect%", 	("" + 									( args.length > 1 ? args[1]: null )))); }
				    	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("usage")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
				    } else if	( checkEquals( args.length > 0 ? args[0]: null , "particles")	||  checkEquals( args.length > 0 ? args[0]: null , "p") ) {
						// Prints every Particle constant of the running server. The list's
						// toString output, such as "[A, B]", has its brackets stripped to read "A,
						// B".
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("particles")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%particles%", 	("" + createList(Particle .values())).replaceAll("\\]" , "") .replaceAll("\\[" , ""))+ "");
						
					} else if	( checkEquals( args.length > 0 ? args[0]: null , "info")	||  checkEquals( args.length > 0 ? args[0]: null , "i") ) {
						// info needs the effect name as its second word.
						if  ( ( ( args.length > 1 ? args[1]: null )	!= (null)) ) {
							// The name is checked against the top-level keys before any of its
							// fields are read.
							if	( (createList(( (YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")))	.getKeys(false) ))	.contains(( args.length > 1 ? args[1]: null )) ) ) {
								// Each placeholder reloads the file and reads one field. The
								// shriek, location and location-offset numbers go through
								// Math.round, so a location of [12.6, 64.0, -3.4] shows as "13,
								// 64, -3". A permission of "-", or a missing one (which prints as
								// null), shows as None. A missing list field throws, and the outer
								// catch prints it without sending a reply.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("effect-info")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))
									.replaceAll("%effect_shriek%", 					("" + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".shriek")).get(0))) + ", " + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".shriek")).get(1)))))
									.replaceAll("%effect_permission%", 				("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".permission")).replaceAll("^-$" , "None").replaceAll("null" , "None"))
									.replaceAll("%effect_color_transition%", 		("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".colortransition")).replaceAll("\\]" , "").replaceAll("\\[" , ""))
									.replaceAll("%effect_color%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".color")).replaceAll("\\]" , "").replaceAll("\\[" , ""))
									.replaceAll("%effect_block%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".block")))
									.replaceAll("%effect_item%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".item")))
									.replaceAll("%effect_speed%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".speed")))
									.replaceAll("%effect_count%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".count")))
									.replaceAll("%effect_location_offset%", 		("" + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location-offset")).get(0))) + ", " + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location-offset")).get(1))) + ", " + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location-offset")).get(2)))).replaceAll("\\]" , "").replaceAll("\\[" , ""))
									.replaceAll("%effect_location%", 				("" + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location")).get(0))) + ", " + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location")).get(1))) + ", " + Math.round(Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".location")).get(2)))).replaceAll("\\]" , "").replaceAll("\\[" , ""))
									.replaceAll("%effect_world%", 					("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".world")))
									.replaceAll("%effect_particle%", 				("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get("" + ( args.length > 1 ? args[1]: null ) + ".particle")))
									.replaceAll("%effect%", 						("" + ( args.length > 1 ? args[1]: null ))));
							} else  { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("not-found")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%effect%",   ("" + ( args.length > 1 ? args[1]: null )))); }
				    	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("usage")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
					} else if	( checkEquals( args.length > 0 ? args[0]: null , "list")	||  checkEquals( args.length > 0 ? args[0]: null , "l") ) {
						// Lists the top-level keys of database.yml as a comma-separated string,
						// with the list brackets removed.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("effect-list")).replaceAll("&x&$1&$2&$3&$4&$5&$6")) .replaceAll("%effects%", 	("" + createList(YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).getKeys(false)))).replaceAll("\\]" , "") .replaceAll("\\[" , "") + "");
						
					} else {
						// Any other first word, or none at all, shows the configured help text.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("help-list")).replaceAll("&x&$1&$2&$3&$4&$5&$6")));
				        
					}				
				} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',PluginMain.HEX_PATTERN.matcher("" + getInstance().getConfig().get("no-permission")).replaceAll("&x&$1&$2&$3&$4&$5&$6"))); }
				
			}	catch (Exception ex) { ex.printStackTrace();
			}
			
		}
		// true is returned on every path, including failures and the permission refusal. Bukkit
		// therefore never prints the command's own usage text from plugin.yml.
		return true ;
	}
	
	
	//////////////////////////////// . PROCEDURES AREA . /////////////////////////////////////////
	
	public  static void	    procedure(String p_procedure, List procedureArgs) throws Exception {
		// Each call with "spawnEffects" cancels the plugin's task and schedules a new repeating
		// one. procedureArgs is not read.
		if	 (  p_procedure.equalsIgnoreCase("spawnEffects")  ) {
			// Cancels every task this plugin has scheduled, so repeated calls from enable, reload
			// and create never leave two timers running side by side.
			Bukkit.getScheduler().cancelTasks(getInstance());
			
			// The task's three fields hold the last particle data object built during a run. Each
			// branch overwrites the one it needs just before spawning, so no value carries a
			// meaning from one effect to the next.
			new BukkitRunnable() {
				// Filled only for DUST-style particles, from the color and colortransition lists.
				Object  			dustTransition ;
				// Filled only for particles whose name contains ITEM, from the effect's item
				// field.
				Object  			itemStack ;
				// Filled only for BLOCK_MARKER, BLOCK_DUST, BLOCK_CRACK and FALLING_DUST, from the
				// effect's block field.
				Object  			blockData ;
				
				// Each run rereads database.yml once for every value it looks up, not once per
				// run. Edits from remove and modify therefore show up on the next run without
				// restarting the timer.
				public void run()
				{ try {
					// Nothing is spawned while the server has no online players. checkEquals
					// compares the integer size with 0 as numbers.
					if ( !checkEquals( createList(Bukkit.getOnlinePlayers()).size(), 0 )  ) {
						// Loops over the top-level effect names. Each effect has its own try, so
						// one malformed entry is printed and skipped while the rest still spawn in
						// the same run.
						for (Object effectName : createList(( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false))     ) { try {
							// An effect counts as restricted when its permission value exists and
							// is not exactly "-". A missing value or "-" sends the effect to the
							// world branch further down instead.
							if ( !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".permission"), "-" ) && YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".permission") != null )  {
								// Effects with a permission are only shown to players holding it
								currentEffect = effectName ;
								// The per-player spawn only reaches that player, and only while
								// they are in the effect's world. Location values
								// here go through Double.parseDouble, so numeric strings are also
								// accepted.
								for (Object player : createList(Bukkit.getOnlinePlayers())     ) {
									// currentEffect holds the effect name for this branch. A
									// player receives the effect only when they hold the stored
									// permission node and their world name equals the effect's
									// world field exactly. Players in other worlds are skipped
									// silently.
									if ( ((Permissible)player).hasPermission("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".permission")) && checkEquals( ((Entity)player).getLocation().getWorld().getName(), "" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".world") )    ) {
										// Splits particles into two groups. Those named DUST or
										// DUST_COLOR_TRANSITION, or containing REDSTONE, take the
										// colour branch at the end. Every other particle is
										// handled here by the kind of data it needs.
										if ( !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "DUST" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "DUST_COLOR_TRANSITION" ) && !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle") + "" ).contains("REDSTONE")   )  {
											// Any name containing ITEM is matched here, before the
											// block checks below, and is given an ItemStack as its
											// data.
											if 			( ( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle") + "" ).contains("ITEM")  )   {
												// Unlike the block field, the item name is passed to
												// Material.getMaterial without being upper-cased.
												itemStack            = new ItemStack(Material.getMaterial("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".item")));
												((Player)player).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle")), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(2)), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".speed")), itemStack);
											} else if	( !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle") + "" ).contains("BLOCK_MARKER") && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "BLOCK_DUST" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "BLOCK_CRACK" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "FALLING_DUST" )  )   {
												// For SHRIEK, the last argument is a delay drawn
												// with nextInt(origin, bound). That call returns
												// origin up to but not including bound. The default
												// [1, 2] therefore always gives 1, and [1, 5] gives
												// 1 to 4. Equal bounds, or a lower second value,
												// throw IllegalArgumentException, which the
												// per-effect catch prints.
												if 			( checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle"), "SHRIEK" )   )   {
													((Player)player).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle")), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(2)), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".speed")), ((int) (ThreadLocalRandom.current().nextInt((int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".shriek")).get(0)), (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".shriek")).get(1))))));
												} else {
													((Player)player).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle")), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(2)), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".speed")), ((Object) null));
												}
											} else {
												// BLOCK_MARKER, BLOCK_DUST, BLOCK_CRACK and
												// FALLING_DUST use block data. The
												// name is upper-cased first; an unknown material is
												// null and makes createBlockData throw.
												blockData            = Material.getMaterial(("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".block")).toUpperCase())	.createBlockData();
												((Player)player).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle")), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(2)), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".speed")), blockData);
											}
										} else if	( !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle") + "" ).contains("FALLING_DUST")   )   {
											// Reached for DUST, DUST_COLOR_TRANSITION and names
											// containing REDSTONE. Each colour value goes through
											// Double.parseDouble and an int cast, so "127.9"
											// becomes 127. Color.fromRGB throws for values outside
											// 0 to 255, and the per-effect catch prints that. The
											// transition is built with a fixed size of 1.
											dustTransition       = new Particle.DustTransition( Color.fromRGB(( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".color")).get(0)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".color")).get(1)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".color")).get(2)) )), Color.fromRGB(( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".colortransition")).get(0)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".colortransition")).get(1)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".colortransition")).get(2)) )), 1);
											((Player)player).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".particle")), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location")).get(2)), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+currentEffect)+".speed")), dustTransition);
										}
									}
								}
							} else if ( !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "DUST" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "DUST_COLOR_TRANSITION" ) && !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle") + "" ).contains("REDSTONE")   )  {
								// Effects without a permission are spawned in the world for everyone
								if 			( ( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle") + "" ).contains("ITEM")  )   {
									// The world branch for ITEM particles builds its data the same
									// way as the per-player branch, from the effect's item field.
									itemStack            = new ItemStack(Material.getMaterial("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".item")));
									// In this branch, location values are cast straight to Number
									// rather than parsed. They must therefore be YAML numbers: a
									// quoted string throws ClassCastException and the effect is
									// skipped for this run. Bukkit.getWorld returns null for an
									// unknown world name, so the spawn fails the same way. The
									// trailing true is the force flag, which lets clients show the
									// particles from further away.
									Bukkit.getWorld("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".world")).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle")), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(0)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(1)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(2)).doubleValue(), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".speed")), itemStack, true);
								} else if	( !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle") + "" ).contains("BLOCK_MARKER") && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "BLOCK_DUST" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "BLOCK_CRACK" ) && !checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "FALLING_DUST" )  )   {
									// SHRIEK uses the same random delay as in the per-player
									// branch. A missing shriek list throws, and the catch below
									// then skips this effect in this run.
									if 			( checkEquals( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle"), "SHRIEK" )   )   {
										// Same random SHRIEK delay as above, spawned in the world
										// with the force flag set.
										Bukkit.getWorld("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".world")).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle")), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(0)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(1)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(2)).doubleValue(), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".speed")), ((int) (ThreadLocalRandom.current().nextInt((int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".shriek")).get(0)), (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".shriek")).get(1))))), true);
									} else {
										// Particles that need no data get null for it, as in the
										// per-player branch.
										Bukkit.getWorld("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".world")).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle")), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(0)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(1)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(2)).doubleValue(), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".speed")), ((Object) null), true);
									}
								} else {
									// The block name is upper-cased before lookup, so "stone" and
									// "STONE" both resolve. An unknown name returns null, and
									// createBlockData then throws, which skips this effect for the
									// run.
									blockData            = Material.getMaterial(("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".block")).toUpperCase())	.createBlockData();
									// Spawns the block particle in the world, using the block data
									// built just above.
									Bukkit.getWorld("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".world")).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle")), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(0)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(1)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(2)).doubleValue(), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".speed")), blockData, true);
								}
							} else if	( !( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle") + "" ).contains("FALLING_DUST")   )   {
								// Same colour conversion as the per-player branch: each value is
								// parsed, truncated to an int and range-checked by Color.fromRGB.
								dustTransition       = new Particle.DustTransition( Color.fromRGB(( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".color")).get(0)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".color")).get(1)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".color")).get(2)) )), Color.fromRGB(( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".colortransition")).get(0)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".colortransition")).get(1)) ), ( (int) Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".colortransition")).get(2)) )), 1);
								// Spawns the dust particle in the effect's world with the force
								// flag, using the location numbers exactly as the other
								// world-branch calls do.
								Bukkit.getWorld("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".world")).spawnParticle(Particle.valueOf("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".particle")), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(0)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(1)).doubleValue(), ((Number) ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location")).get(2)).doubleValue(), ((int) (Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".count")))), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(0)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(1)), Double.parseDouble("" + ((List) YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".location-offset")).get(2)), Double.parseDouble("" + YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml")).get((""+effectName)+".speed")), dustTransition, true);
							}
						}	catch (Exception ex) { ex.printStackTrace(); }
						}
					}
				}	catch (Exception ex) { ex.printStackTrace();
				}
				}
			}.runTaskTimerAsynchronously(getInstance(), 0, (long) (Double.parseDouble(	"" + ( (getInstance().getConfig().get("delay")) ))));
		}
	}
	
	
	//////////////////////////////// . FUNCTIONS AREA . //////////////////////////////////////////
	
	public  static Object	    function(String function,  List functionArgs) throws Exception {
	// No function name is recognised. Every call returns null, and functionArgs is not read.
	return null ;}
	
	
	//////////////////////////////// . VARIABLES AREA . //////////////////////////////////////////
	
	public  static Object  currentEffect ;
	
	
	//////////////////////////////// . OUTSIDE METHODS AREA . ////////////////////////////////////
	
	public  static List 	    createList(final Object object) {
	    // A List argument is returned as the same instance, not copied. Callers that add to the
	    // result would change the caller's list.
	    if (object instanceof List) { return (List)object; }
	    // Every other input gets a new ArrayList. The input must not be null, because getClass on
	    // null throws NullPointerException.
	    final List list = new ArrayList();
	    // Arrays are read through reflection so that primitive arrays work too. For example, int[]
	    // {1, 2} becomes a list of two Integer objects. Enum values() arrays, such as those of
	    // Particle and Material, come through this branch.
	    if (object.getClass().isArray()) {
	        for (int length = Array.getLength(object), i = 0; i < length; ++i) {
	            // Array.get boxes primitive elements one at a time, in index order.
	            list.add(Array.get(object, i));
	        }
	    } else if (object instanceof Collection) {
	        // Sets, such as YAML key sets and the online player collection, are copied in their
	        // iteration order.
	        list.addAll((Collection)object);
	    } else if (object instanceof Iterator) {
	        ((Iterator)object).forEachRemaining(list::add);
	    } else {
	        // Any other single object becomes a one-element list. This means
	        // createList("x").size() is 1, not the string's length.
	        list.add(object);
	    }
	    // The result is a raw List, so element types are not checked.
	    return list;
	}
	
	/**
	 * Copies a resource bundled in the plugin jar into the data folder under the same name. The
	 * copy happens only when no file with that name exists yet.
	 */
	public  static void 		createResourceFile(final String name) {
		// The name is resolved against the data folder, so "database.yml" lands beside config.yml.
		final Path path = PluginMain.getInstance().getDataFolder().toPath().resolve(name);
		// An existing file is never replaced, so the user's edits and stored effects survive
		// restarts.
		if (Files.notExists(path)) {
			try {
				// The leading slash makes the lookup start at the root of the jar rather than at
				// this class's package.
				final InputStream stream = PluginMain.class.getResourceAsStream("/" + name);
				try {
					// Creates the data folder on a first start, before the copy writes into it.
					Files.createDirectories(path.getParent());
					Files.copy(stream, path);
				}
				finally {
					// The stream is closed in finally, whether or not the copy succeeds.
					if (stream != null) {
						stream.close();
					}
				}
			}
			catch (IOException exception) {
				// A failed copy is printed and enabling continues. The commands and the timer then
				// work with whatever file is, or is not, on disk.
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the instance stored by onEnable. It is null before that call.
	 */
	public  static PluginMain 	    getInstance(){  return instance   ;	}
	
	/**
	 * Suggests completions for blockeffects by how many words have been typed, including the one
	 * being typed. It returns null for other commands or when nothing matches, which lets Bukkit
	 * fall back to its default suggestions.
	 */
	public  List<String> onTabComplete(final CommandSender commandSender, final Command command, final String alias, final String[] args) {
        // The command name is compared ignoring case, matching onCommand.
        if ( command.getName().equalsIgnoreCase("blockeffects") ) {
        	// The branches are checked in order, and the first match wins. At word two, the first
        	// letter of word one picks the list: c offers <name>, while r, m and i offer every
        	// effect name. At word three, create offers particle names and modify offers its field
        	// names. At words four to six, item and block offer materials, a colour field offers
        	// <r>, <g> and <b>, and offset offers <x>, <y> and <z>. Finally, modify shriek offers
        	// <value> at word five, and any other modify offers <value> at word four.
        	try { 
        		// Sizes are compared with doubles through checkEquals, which compares numbers by
        		// value, so a size of 2 equals 2.0. For the first word, typing "re" returns the
        		// sorted matches reload and remove. Because only the first letter is tested later
        		// on, "reload" also receives effect-name suggestions at word two.
        		if  ( createList( args ).size() <= ((double) 1)  )  { ArrayList<String> result = new ArrayList<>(Arrays.asList("help","reload","create","remove","modify","particles","info","list"));	{ return formatList(result, args); } }
                else if ( checkEquals( createList( args ).size() , ((double) 2) ) && (( args.length > 0 ? args[0]: null )).startsWith("c")   )  { return formatList(new ArrayList<String>(Arrays.asList("<name>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 2) ) && (( args.length > 0 ? args[0]: null )).startsWith("r")   )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false))     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 2) ) && (( args.length > 0 ? args[0]: null )).startsWith("m")   )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false))     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 2) ) && (( args.length > 0 ? args[0]: null )).startsWith("i")   )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(( YamlConfiguration.loadConfiguration(new File("" + getInstance().getDataFolder(), "database.yml"))).getKeys(false))     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 3) ) && (( args.length > 0 ? args[0]: null )).startsWith("c")   )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(Particle .values())     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 3) ) && (( args.length > 0 ? args[0]: null )).startsWith("m")   )  { return formatList((new ArrayList<String>(Arrays.asList("count","speed","item","block","color","colortransition","offset","permission","shriek"))), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 4) ) && ( ( ( args.length > 2 ? args[2]: null )).equals("item")  )  )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(Material .values())     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 4) ) && ( ( ( args.length > 2 ? args[2]: null )).equals("block")  )  )  { { List<String> newList = new ArrayList<String>();for (Object item : createList(Material .values())     ) { newList.add((""+item));} return newList;}}
                else if ( checkEquals( createList( args ).size() , ((double) 4) ) && (( args.length > 2 ? args[2]: null )).startsWith("color")   )  { return formatList(new ArrayList<String>(Arrays.asList("<r>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 5) ) && (( args.length > 2 ? args[2]: null )).startsWith("color")   )  { return formatList(new ArrayList<String>(Arrays.asList("<g>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 6) ) && (( args.length > 2 ? args[2]: null )).startsWith("color")   )  { return formatList(new ArrayList<String>(Arrays.asList("<b>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 4) ) && ( ( ( args.length > 2 ? args[2]: null )).equals("offset")  )  )  { return formatList(new ArrayList<String>(Arrays.asList("<x>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 5) ) && ( ( ( args.length > 2 ? args[2]: null )).equals("offset")  )  )  { return formatList(new ArrayList<String>(Arrays.asList("<y>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 6) ) && ( ( ( args.length > 2 ? args[2]: null )).equals("offset")  )  )  { return formatList(new ArrayList<String>(Arrays.asList("<z>")), args);}
                else if ( checkEquals( createList( args ).size() , ((double) 5) ) && (( args.length > 0 ? args[0]: null )).startsWith("m")  &&  (( args.length > 2 ? args[2]: null )).startsWith("sh")   )  { return new ArrayList<String>(Arrays.asList("<value>"));}
                else if ( checkEquals( createList( args ).size() , ((double) 4) ) && (( args.length > 0 ? args[0]: null )).startsWith("m")   )  { return new ArrayList<String>(Arrays.asList("<value>"));}
}
                catch (Exception ex) {
                	// An error while building suggestions is printed, and null is returned, which
                	// means default completion.
                	ex.printStackTrace();
                	return null ;
                	}
            // Reached when no branch matches, for example at word seven or beyond.
            return null;
        }
        // Any command other than blockeffects gets no suggestions from this plugin.
        return null;
	}
	
	/**
	 * Keeps only the entries of list that start with the last typed word, ignoring case, and
	 * returns them sorted. strings must hold at least one element, because its last index is read
	 * directly.
	 */
	public  static List<String> formatList(final List<String> list, final String[] strings) {
        // The word being typed is always the last element. An empty string keeps every entry.
        final String lastWord = strings[strings.length - 1];
        final List<String> result = new ArrayList<String>();
        // copyPartialMatches matches by prefix without regard to case. For example, "Mo" keeps
        // "modify" but not "remove".
        StringUtil.copyPartialMatches(lastWord, list, result);
        // Sorting gives a stable alphabetical order whatever order the candidates were listed in.
        Collections.sort(result);
        return result;
 	}
	
	/**
	 * Compares two values for the command and timer logic. A null on either side gives false, so
	 * even two nulls are unequal. This is why a missing argument never matches a subcommand name.
	 */
	public  static boolean  checkEquals(final Object obj1, final Object obj2) {
		if (obj1 == null || obj2 == null) {
	        return false;
	    }
		// Two Numbers are compared by their double values, so Integer 2 equals Double 2.0.
		// Anything else uses equals, which makes string matches case-sensitive and makes the
		// string "2" unequal to the number 2.
		return (obj1 instanceof Number && obj2 instanceof Number) ? (((Number)obj1).doubleValue() == ((Number)obj2).doubleValue()) : obj1.equals(obj2);
	}

}
