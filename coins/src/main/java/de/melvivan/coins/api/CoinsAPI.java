package de.melvivan.coins.api;

import de.melvivan.coins.main.Main;
import de.melvivan.coins.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * The coin balances, by the player's UUID string, for the commands and for other plug-ins. A UUID
 * with no row has 0 coins. Nothing here checks the sign of an amount or the balance it leaves.
 */
public class CoinsAPI {

	public static int getCoins(String uuid) {
		// SQL errors are rethrown unchecked as IllegalStateException.
		try(PreparedStatement ps = MySQL.prepare("SELECT Coins FROM Coins WHERE UUID = ?", uuid)) {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getInt("Coins") : 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setCoins(String uuid, int coins) {
		MySQL.update("INSERT INTO Coins (UUID, Coins) VALUES (?, ?) ON DUPLICATE KEY UPDATE Coins = VALUES(Coins)", uuid, coins);
	}

	public static void addCoins(String uuid, int coins) {
		// Upsert: with no row the amount itself is inserted, so removeCoins(uuid, 3) on a new UUID
		// stores -3.
		MySQL.update("INSERT INTO Coins (UUID, Coins) VALUES (?, ?) ON DUPLICATE KEY UPDATE Coins = Coins + VALUES(Coins)", uuid, coins);
	}

	public static void removeCoins(String uuid, int coins) {
		addCoins(uuid, -coins);
	}

	public static boolean PlayerHasEnoughCoinsToPay(Player p, int coins) {
		// On false the player has already been sent the not-enough message, so callers only need
		// to stop.
		if(getCoins(p.getUniqueId().toString()) >= coins) {
			return true;
		}
		p.sendMessage(Main.prefix + "§cDu hast nicht genügend Coins");
		return false;
	}
}
