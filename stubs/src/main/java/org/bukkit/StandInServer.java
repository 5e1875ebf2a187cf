// Stand-in for the Bukkit/Spigot server (the host is not rebuilt). It loads each jar in plugins/ as a
// server does, then reads lines from standard input: "join <player> [permission ...]" brings a player
// online, "<player> /<command> [args ...]" is typed by that player and "/<command> [args ...]" by the
// console. At the end of input it disables the plug-ins and exits.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

	static final Map<String, Player> players = new HashMap<>();
	static final CommandSender console = message -> System.out.println(message);
	private static final List<JavaPlugin> plugins = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			handle(line);
		}
		stop();
	}

	// Reads plugin.yml through the loader, creates its main class, gives it its description and its
	// data folder (folder/<name>) and enables it.
	public static void load(ClassLoader loader, File folder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public static void handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		int at = words[0].startsWith("/") ? 0 : 1;
		CommandSender sender = at == 0 ? console : players.get(words[0].toLowerCase());
		if (sender == null) {
			console.sendMessage(words[0] + " is not online");
			return;
		}
		String label = words[at].substring(1);
		PluginCommand command = null;
		for (JavaPlugin plugin : plugins) {
			if (command == null) {
				command = plugin.getCommand(label.toLowerCase());
			}
		}
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
		}
	}

	public static void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		players.clear();
	}
}
