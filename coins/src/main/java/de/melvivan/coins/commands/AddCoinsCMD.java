/*
 * Handles the add-coins command: a player with the coinssystem.addcoins permission names a target
 * and an amount, and the amount is passed to CoinsAPI.addCoins under the target's UUID string. The
 * checks run in a fixed order: player sender, then MySQL connection, then permission, then
 * argument count, then number parsing. The first check that fails sends its own message and ends
 * the command.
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

public class AddCoinsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders are refused here, before the connection or the
		// permission is checked.
		if(sender instanceof Player) {
			Player p = (Player)sender;

			if(MySQL.isConnected()) {
				if(p.hasPermission("coinssystem.addcoins")) {
					if(args.length == 2) {
						// A non-numeric or out-of-int-range amount gets the usage message. A
						// negative value such as "-5" parses and is passed on unchanged.
						int coins;
						try {
							coins = Integer.valueOf(args[1]);
						} catch (NumberFormatException e) {
							p.sendMessage(Main.prefix + "§c/addcoins <Player> <Coins>");
							return true;
						}
						// Online players are resolved first. Any other name goes through the
						// offline lookup, with no check that the player has ever joined, so the
						// coins go to whatever UUID the server resolves for it.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							CoinsAPI.addCoins(target.getUniqueId().toString(), coins);
							p.sendMessage(Main.prefix + "§6" + target.getName() + "§7 wurden §6" + coins + " Coins §7hinzugefügt");
						}else {
							OfflinePlayer offtarget = Bukkit.getOfflinePlayer(args[0]);
							CoinsAPI.addCoins(offtarget.getUniqueId().toString(), coins);
							p.sendMessage(Main.prefix + "§6" + offtarget.getName() + "§7 wurden §6" + coins + " Coins §7hinzugefügt");
						}
					}else {
						p.sendMessage(Main.prefix + "§c/addcoins <Player> <Coins>");
					}
				}else {
					p.sendMessage(Main.prefix + "§cKeine Rechte §8| §ecoinssystem.addcoins");
				}
			}else {
				p.sendMessage("§8[§3MySQL§8] §cVerbindung ist nicht vorhanden");
			}
		}else {
			sender.sendMessage("Du musst ein Spieler sein");
		}
		
		
		
		// Every path returns true, so Bukkit never adds the command's usage text on top of the
		// messages above.
		return true;
	}

}
