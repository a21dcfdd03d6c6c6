// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/** The value at a dotted path such as "torch.location", or null. */
	Object get(String path);

	/** The keys directly below this section, in file order. */
	Set<String> getKeys(boolean deep);
}
