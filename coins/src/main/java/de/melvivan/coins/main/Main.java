/*
 * Plugin entry point. On enable it stores itself in the static instance and binds each command
 * name to its executor. It then writes the MySQL defaults to the config, connects, and creates the
 * table. On disable it disconnects. The prefix is prepended to the plugin's chat and console
 * messages.
 */
package de.melvivan.coins.main;

import de.melvivan.coins.commands.AddCoinsCMD;
import de.melvivan.coins.commands.AddonsCMD;
import de.melvivan.coins.commands.CMD_Pay;
import de.melvivan.coins.commands.CoinsCMD;
import de.melvivan.coins.commands.RemoveCoinsCMD;
import de.melvivan.coins.commands.SetCoinsCMD;
import de.melvivan.coins.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix = "§8• §6Coins-System §8» ";
	public static Main instance;
	
	@Override
	public void onEnable() {
		
		instance = this;
		registerCommands();
		// The config is loaded after the commands are registered but before MySQL.connect, so the
		// defaults exist before any connection attempt.
		loadConfig();
		MySQL.connect();
		MySQL.createTable();
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§7 Version "+ this.getDescription().getVersion() +"§a aktiviert");
		
	}
	
	public void registerCommands() {
		// Bukkit's getCommand returns null for names that are not declared in the plugin
		// descriptor, so each of these names must be declared there.
		getCommand("coins").setExecutor(new CoinsCMD());
		getCommand("addcoins").setExecutor(new AddCoinsCMD());
		getCommand("removecoins").setExecutor(new RemoveCoinsCMD());
		getCommand("setcoins").setExecutor(new SetCoinsCMD());
		
		getCommand("addons").setExecutor(new AddonsCMD());
		
		getCommand("pay").setExecutor(new CMD_Pay());
	}
	
	@Override
	public void onDisable() {
		
		MySQL.disconnect();
		
	}
	
	
	public void loadConfig() {
		// copyDefaults makes the added defaults part of the saved file while keeping existing
		// values. The port is stored as a string.
		this.getConfig().options().copyDefaults(true);
		this.getConfig().addDefault("MySQL.Host", "host");
		this.getConfig().addDefault("MySQL.Port", "3306");
		this.getConfig().addDefault("MySQL.Database", "database");
		this.getConfig().addDefault("MySQL.Username", "username");
		this.getConfig().addDefault("MySQL.Password", "password");
		// Saving writes the defaults into the file on disk, so they can be edited there.
		saveConfig();
	}
	
	// Getter
	
	public static Main getInstance() {
		// This is null until onEnable has run.
		return instance;
	}
	
}
