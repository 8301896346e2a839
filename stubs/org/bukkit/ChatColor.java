// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Fewer constants than Bukkit's.
	 */
	AQUA('b'), GRAY('7'), GREEN('a'), RED('c'), RESET('r'), YELLOW('e');
	
	private final String code;
	
	ChatColor(char code) {
		this.code = "\u00a7" + code;
	}
	
	public String toString() {
		return code;
	}
}
