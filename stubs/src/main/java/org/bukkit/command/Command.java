// Stand-in for the Bukkit/Spigot server API (the host is not rebuilt): only the members the plug-in calls.
package org.bukkit.command;

public class Command {
}
