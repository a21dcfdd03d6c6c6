// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit.block.data;

import org.bukkit.Material;

public record BlockData(Material material) {
}
