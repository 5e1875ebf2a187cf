// Stand-in for the Bukkit/Spigot server API (the host is not rebuilt): only the members the plug-in calls.
// An online player: what he is sent is printed as "[<name>] <message>".
package org.bukkit.entity;

import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

	private final Collection<String> permissions;

	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		// Only the listed nodes count. Bukkit also grants operators and plugin.yml defaults.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			Player.this.sendMessage(component.toPlainText() + (component.getClickEvent() == null ? "" : " <" + component.getClickEvent().getValue() + ">"));
		}
	}
}
