/*
 * Handles the pay command. A player who has the pay permission and an open MySQL connection gives
 * a parsed amount of coins to another player. After CoinsAPI confirms the balance, the coins are
 * removed from the sender's UUID string and added to the recipient's. Online recipients are found
 * by name on the server, and others are resolved through UUIDFetcher. Senders that are not players
 * get no reply, and every path returns true.
 */
package de.melvivan.coins.commands;

import de.melvivan.coins.api.CoinsAPI;
import de.melvivan.coins.main.Main;
import de.melvivan.coins.mysql.MySQL;
import de.melvivan.coins.utils.UUIDFetcher;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Pay implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
        if(MySQL.isConnected()) {
			
			  if (p.hasPermission("coinssystem.pay")) {
				 if(args.length == 2) {
					 
					 int coins;
					 try {
						 // Non-numeric text becomes 0, and so does a number outside int range such
						 // as "3000000000". Both then fall into the usage message below, along
						 // with zero and negative amounts.
						 coins = Integer.valueOf(args[1]);
					 } catch (NumberFormatException e) {
						 coins = 0;
					 }
					 // Only positive amounts can be paid
					 if (coins <= 0) {
						 p.sendMessage(Main.prefix + "§c/pay <Player> <Coins>");
						 return true;
					 }
					 Player target = Bukkit.getPlayer(args[0]);
					   if (target != null) {
						   // If the balance is too low, this method sends no message and moves no
						   // coins.
						   if (CoinsAPI.PlayerHasEnoughCoinsToPay(p, coins)) {
							   // The coins are removed before they are added, in two separate
							   // CoinsAPI calls.
							   CoinsAPI.removeCoins(p.getUniqueId().toString(), coins);
							   CoinsAPI.addCoins(target.getUniqueId().toString(), coins);
							   p.sendMessage(Main.prefix+ "§7Du hast §e"+ target.getName()+ " §aerfolgreich §e"+coins+" Coins §7bezahlt");
							   target.sendMessage(Main.prefix+ "§7Du hast von §e"+ p.getName()+ " §aerfolgreich §e"+coins+" Coins §7erhalten");
						   }
					   }else {

						 // The recipient is not online, so the UUID is looked up by name. Only the
						 // sender is told, with the name as it was typed.
						 String UUID = UUIDFetcher.getUUID(args[0]);
						 if (CoinsAPI.PlayerHasEnoughCoinsToPay(p, coins)) {
						   CoinsAPI.removeCoins(p.getUniqueId().toString(), coins);
						   CoinsAPI.addCoins(UUID, coins);
						   p.sendMessage(Main.prefix+ "§7Du hast §e"+ args[0]+ " §aerfolgreich §e"+coins+" Coins §7bezahlt");
						 }
					   }
				}else {
					p.sendMessage(Main.prefix + "§c/pay <Player> <Coins>");
				}
			  }else {
				  p.sendMessage(Main.prefix +"§cKeine Rechte §8| §ecoinssystem.pay");
			  }
			 }else {
			   p.sendMessage("§8[§3MySQL§8] §cVerbindung ist nicht vorhanden");
		  }
        }
		return true;
	}

}
