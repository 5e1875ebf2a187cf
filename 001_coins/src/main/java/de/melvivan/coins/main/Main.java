package de.melvivan.coins.main;

import de.melvivan.coins.commands.AddCoinsCMD;
import de.melvivan.coins.commands.AddonsCMD;
import de.melvivan.coins.commands.CoinsCMD;
import de.melvivan.coins.commands.RemoveCoinsCMD;
import de.melvivan.coins.commands.SetCoinsCMD;
import de.melvivan.coins.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix = "§8• §6Coins-System §8» ";
	public static Main instance;

	/**
	 * Commands are registered before the connection attempt. Each command checks MySQL.isConnected
	 * itself, so a failed connect produces the "Verbindung" message instead of queries.
	 */
	public void onEnable() {
		instance = this;
		registerCommands();
		loadConfig();
		
		MySQL.connect();
		MySQL.createTable();
		Bukkit.getConsoleSender().sendMessage(prefix + "§7 Version " + this.getDescription().getVersion() + "§a aktiviert");
	}
	
	public void registerCommands() {
		// getCommand returns null for a name missing from plugin.yml, which would make enable fail
		// here.
		getCommand("coins").setExecutor(new CoinsCMD());
		getCommand("addcoins").setExecutor(new AddCoinsCMD());
		getCommand("removecoins").setExecutor(new RemoveCoinsCMD());
		getCommand("setcoins").setExecutor(new SetCoinsCMD());
		getCommand("addons").setExecutor(new AddonsCMD());
	}

	public void onDisable() {
		MySQL.disconnect();
	}
	
	public void loadConfig() {
		// With copyDefaults(true), saveConfig writes only missing keys into config.yml and leaves
		// existing values untouched. The port is stored as a string.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("MySQL.Host", "host");
		getConfig().addDefault("MySQL.Port", "3306");
		getConfig().addDefault("MySQL.Database", "database");
		getConfig().addDefault("MySQL.Username", "username");
		getConfig().addDefault("MySQL.Password", "password");
		saveConfig();
	}
	
	public static Main getInstance() {
		return instance;
	}
}
