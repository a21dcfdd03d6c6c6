// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit;

public record Color(int red, int green, int blue) {

	public static Color fromRGB(int red, int green, int blue) {
		for (int part : new int[] { red, green, blue }) {
			if (part < 0 || part > 255) {
				throw new IllegalArgumentException("Colour part out of 0..255: " + part);
			}
		}
		return new Color(red, green, blue);
	}
}
