/*
 * Overwrites a named player's balance with a given amount through CoinsAPI.setCoins, keyed by the
 * target's UUID string. It uses the same chain of checks as the add and remove commands: player
 * sender, MySQL connection, the coinssystem.setcoins permission, exactly two arguments, then an
 * amount that parses as an int.
 */
package de.melvivan.coins.commands;

import de.melvivan.coins.api.CoinsAPI;
import de.melvivan.coins.main.Main;
import de.melvivan.coins.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetCoinsCMD implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(MySQL.isConnected()) {
				if(p.hasPermission("coinssystem.setcoins")) {
					// A wrong argument count returns early here instead of using an else branch.
					// For "/setcoins Steve 50" all checks pass, and Steve's balance becomes 50
					// whatever it was before.
					if(args.length != 2) {
						p.sendMessage(Main.prefix + "§c/setcoins <Player> <Coins>");
						return true;
					}
					// A non-numeric amount gets the usage message. Negative numbers parse
					// and are stored as given.
					int coins;
					try {
						coins = Integer.valueOf(args[1]);
					} catch (NumberFormatException e) {
						p.sendMessage(Main.prefix + "§c/setcoins <Player> <Coins>");
						return true;
					}
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null) {
						CoinsAPI.setCoins(target.getUniqueId().toString(), coins);
						p.sendMessage(Main.prefix + "§7Die Coins von §6" + target.getName() + " §7 wurden auf §6" + coins + " Coins §7gesetzt");
					}else {
						OfflinePlayer offtarget = Bukkit.getOfflinePlayer(args[0]);
						CoinsAPI.setCoins(offtarget.getUniqueId().toString(), coins);
						p.sendMessage(Main.prefix + "§7Die Coins von §6" + offtarget.getName() + " §7 wurden auf §6" + coins + " Coins §7gesetzt");
					}
				}else {
					p.sendMessage(Main.prefix + "§cKeine Rechte §8| §ecoinssystem.setcoins");
				}
			}else {
				p.sendMessage("§8[§3MySQL§8] §cVerbindung ist nicht vorhanden");
			}
		}else {
			sender.sendMessage("Du musst ein Spieler sein");
		}
		
		// Every path returns true, so Bukkit never adds its own usage text to the messages above.
		return true;
	}

}
