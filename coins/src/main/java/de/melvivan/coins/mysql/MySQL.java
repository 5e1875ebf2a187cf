/*
 * Keeps one static JDBC connection, opened from the MySQL.* entries of the plug-in's config, and
 * runs parameterised statements on it. connect must succeed before prepare or update is called,
 * because both use con without checking it. createTable is the only caller here that checks
 * isConnected first. disconnect sets con back to null, so isConnected reports false afterwards.
 */
package de.melvivan.coins.mysql;

import de.melvivan.coins.main.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * The one connection to the database named by the MySQL.* entries of config.yml. It stays null when
 * connecting fails, so the commands answer that there is no connection.
 */
public class MySQL {

	/**
	 * Stays null until connect succeeds and is null again after disconnect; isConnected only tests
	 * this field, not whether the link still works.
	 */
	public static Connection con;

	public static void connect() {
		FileConfiguration config = Main.getInstance().getConfig();
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + config.getString("MySQL.Host") + ":" + config.getString("MySQL.Port") + "/" + config.getString("MySQL.Database"),
					config.getString("MySQL.Username"), config.getString("MySQL.Password"));
			Bukkit.getConsoleSender().sendMessage("§8[§3MySQL§8] §aVerbindung wurde aufgebaut");
		} catch (SQLException e) {
			// The failure is only logged; con keeps the value it had.
			Bukkit.getConsoleSender().sendMessage("§8[§3MySQL§8] §cVerbindung fehlgeschlagen: " + e.getMessage());
		}
	}

	public static void disconnect() {
		if(isConnected()) {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Cleared even when close threw, so isConnected turns false either way.
			con = null;
			Bukkit.getConsoleSender().sendMessage("§8[§3MySQL§8] §7Verbindung wurde geschlossen");
		}
	}

	public static boolean isConnected() {
		return con != null;
	}

	public static void createTable() {
		if(isConnected()) {
			update("CREATE TABLE IF NOT EXISTS Coins (UUID VARCHAR(36) PRIMARY KEY, Coins INT NOT NULL)");
		}
	}

	public static PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		// JDBC parameters count from 1, so values[0] fills the first question mark.
		for(int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	public static void update(String sql, Object... values) {
		try(PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			// Rethrown unchecked, so a failed write reaches the caller as an
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
