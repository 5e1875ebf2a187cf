// Stand-in for the Bukkit/Spigot server API (the host is not rebuilt): only the members the plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
