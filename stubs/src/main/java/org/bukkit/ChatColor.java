// Stand-in for the Bukkit server API: only what the plugin and the stand-in server call.
package org.bukkit;

public final class ChatColor {

	private static final String CODES = "0123456789abcdefklmnorx";

	/** Turns the alt char before a colour or format code into '§' and the code to lower case. */
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == alt && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
