/*
 * Subtracts coins from a named player. A player with coinssystem.removecoins gives a target and an
 * amount, and the amount is passed to CoinsAPI.removeCoins under the target's UUID string. The
 * checks run in order: player sender, MySQL connection, permission, argument count, then number
 * parsing. The first check that fails sends its message and ends the command.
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

public class RemoveCoinsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(MySQL.isConnected()) {
				
				// The permission is checked only after the connection. When there is no
				// connection, a player without the permission sees the MySQL message rather than
				// the permission message.
				if(p.hasPermission("coinssystem.removecoins")) {
					if(args.length == 2) {
						// A non-numeric amount gets the usage message. Nothing here checks
						// the sign or compares the amount with the current balance.
						int coins;
						try {
							coins = Integer.valueOf(args[1]);
						} catch (NumberFormatException e) {
							p.sendMessage(Main.prefix + "§c/removecoins <Player> <Coins>");
							return true;
						}
						// Online players are resolved first. Any other name goes through the
						// offline lookup, with no check that the player has ever joined.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							CoinsAPI.removeCoins(target.getUniqueId().toString(), coins);
							p.sendMessage(Main.prefix + "§6" + target.getName() + "§7 wurden §6" + coins + " Coins §7abgezogen");
						}else {
							OfflinePlayer offtarget = Bukkit.getOfflinePlayer(args[0]);
							CoinsAPI.removeCoins(offtarget.getUniqueId().toString(), coins);
							p.sendMessage(Main.prefix + "§6" + offtarget.getName() + "§7 wurden §6" + coins + " Coins §7abgezogen");
						}
					}else {
						p.sendMessage(Main.prefix + "§c/removecoins <Player> <Coins>");
					}
				}else {
					p.sendMessage(Main.prefix + "§cKeine Rechte §8| §ecoinssystem.removecoins");
				}
			}else {
				p.sendMessage("§8[§3MySQL§8] §cVerbindung ist nicht vorhanden");
			}
		}else {
			sender.sendMessage("Du musst ein Spieler sein");
		}
		
		return true;
	}

}
