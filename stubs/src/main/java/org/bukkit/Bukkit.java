// Stand-in for the Bukkit/Spigot server API (the host is not rebuilt): only the members the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	public static Player getPlayer(String name) {
		// Exact name only, ignoring case. Bukkit's getPlayer also accepts a name prefix.
		return StandInServer.players.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(name);
	}

	public static CommandSender getConsoleSender() {
		return StandInServer.console;
	}
}
