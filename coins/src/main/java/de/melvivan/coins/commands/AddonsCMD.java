/*
 * Shows a player who holds coinssystem.addons a fixed list of addons, with one entry that opens a
 * web page when clicked. The player, MySQL and permission checks from the coin commands gate it,
 * even though it makes no database call.
 */
package de.melvivan.coins.commands;

import de.melvivan.coins.main.Main;
import de.melvivan.coins.mysql.MySQL;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddonsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(MySQL.isConnected()) {
				if(p.hasPermission("coinssystem.addons")) {
					// Any argument at all gets the usage message instead of the list.
					if(args.length == 0) {
							TextComponent add1 = new TextComponent();
							add1.setText("§8- §6BuyChat §8(§3ADDON§8)");
							add1.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, "https://resources.example/buychat-coinssystem-addon/" ) );
						
							p.sendMessage("§8]--------[ §bAddons§8 ]--------[");
							p.sendMessage("");
							// This entry is sent through spigot().sendMessage because only a chat
							// component carries the click action. The lines around it are plain
							// strings.
							p.spigot().sendMessage(add1);
							p.sendMessage("§8- §cEs sind momentan keine weiteren Addons verfügbar");
							p.sendMessage("");
							p.sendMessage("§8]--------[ §bAddons§8 ]--------[");
					}else {
						p.sendMessage(Main.prefix + "§c/addons");
					}
					
				}else {
					p.sendMessage(Main.prefix + "§cKeine Rechte §8| §ecoinssystem.addons");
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
