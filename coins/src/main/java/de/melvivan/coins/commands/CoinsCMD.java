/*
 * Reports coin balances read through CoinsAPI.getCoins. With no argument it shows the sender's own
 * balance, and with one argument it shows a named player's balance, whether that player is online
 * or not. Unlike the other coin commands it checks no permission, so any player can look up anyone
 * while the connection is up.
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

public class CoinsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(MySQL.isConnected()) {
				

				// With one argument, the name is looked up among online players first and then
				// through the offline lookup. The offline lookup does not check whether the player
				// has ever joined, so an unknown name still reaches CoinsAPI.getCoins.
				if(args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							int coins = CoinsAPI.getCoins(target.getUniqueId().toString());
							p.sendMessage(Main.prefix + "§7Der Spieler §6" + target.getName() + " §7hat §6" + coins +  " Coins");
						}else {
							OfflinePlayer offtarget = Bukkit.getOfflinePlayer(args[0]);
							int coins = CoinsAPI.getCoins(offtarget.getUniqueId().toString());
							p.sendMessage(Main.prefix + "§7Der Spieler §6" + offtarget.getName() + " §7hat §6" + coins +  " Coins");
						}
				}else if(args.length == 0) {
					int coins = CoinsAPI.getCoins(p.getUniqueId().toString());
					p.sendMessage(Main.prefix + "§7Du hast §6" + coins +  " Coins");
				}else {
					p.sendMessage(Main.prefix + "§c/coins <Player>");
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
