// Stand-in for the Bukkit API.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Bukkit {
	
	// As an offline-mode server, which derives the UUID from the name.
	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
}
