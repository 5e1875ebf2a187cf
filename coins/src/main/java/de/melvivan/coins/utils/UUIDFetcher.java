package de.melvivan.coins.utils;

import org.bukkit.Bukkit;

/**
 * Resolves a name to the UUID this server gives that player, online or not, through the server's own
 * look-up.
 */
public class UUIDFetcher {

	public static String getUUID(String name) {
		// Gives the same UUID string form that CoinsAPI keys balances by.
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
}
