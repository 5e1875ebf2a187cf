// Stand-in for the Bukkit/Spigot server API (the host is not rebuilt): only the members the plug-in calls.
// A player's UUID is the one an offline-mode server gives: the name-based UUID of "OfflinePlayer:" + name.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {

	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
}
