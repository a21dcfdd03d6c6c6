// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit;

import org.bukkit.block.data.BlockData;

/**
 * Holds only a few of Bukkit's materials.
 */
public enum Material {
	AIR, STONE, GRANITE, DIRT, GRASS_BLOCK, COBBLESTONE, OAK_LOG, OAK_PLANKS, OAK_LEAVES, SAND, GRAVEL, GLASS,
	COAL_ORE, IRON_ORE, GOLD_BLOCK, DIAMOND_BLOCK, REDSTONE_BLOCK, OBSIDIAN, TORCH, GLOWSTONE, NETHERRACK,
	APPLE, STICK, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, REDSTONE, BONE, DIAMOND_SWORD, BOW;

	/** The material of exactly that name, or null. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public BlockData createBlockData() {
		return new BlockData(this);
	}
}
