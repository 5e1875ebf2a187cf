/*
 * Each test writes a config.yml into the plug-in's data folder, loads the plug-in with
 * StandInServer.load and empties the Coins table. It then feeds lines to StandInServer.handle
 * while System.out is captured in a byte buffer. Assertions look for message fragments in the
 * captured text and read balances from the database through CoinsAPI. Players, plug-ins and the
 * connection live in static fields of StandInServer and MySQL, so every test ends with stop, which
 * disables the plug-in and forgets the players.
 */
package de.melvivan.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melvivan.coins.api.CoinsAPI;
import de.melvivan.coins.mysql.MySQL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the plug-in as the stand-in server does (plugin.yml, Main, onEnable) on the MariaDB of
 * config.yml and types lines as players and the console.
 */
public class CoinsTest {

	/**
	 * load puts the data folder at PLUGINS/<name from plugin.yml>, so CONFIG holds only while that
	 * name is CoinsSystem.
	 */
	private static final File PLUGINS = new File("target/plugins");
	private static final File CONFIG = new File(PLUGINS, "CoinsSystem/config.yml");
	/**
	 * Console and player messages both print to System.out, so every answer lands in this buffer.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void enable() throws Exception {
		// UTF-8 with autoflush, so the § signs and umlauts decode back intact in type.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// No port: the default 3306 is added.
		start("MySQL:\n  Host: 127.0.0.1\n  Database: test\n  Username: root\n  Password: ''\n");
		// Removes rows left by earlier tests, so every balance starts at 0, as a UUID with no row
		// reads 0.
		MySQL.update("DELETE FROM Coins");
	}

	@After
	public void disable() {
		StandInServer.stop();
		System.setOut(stdout);
	}

	private void start(String config) throws Exception {
		out.reset();
		CONFIG.getParentFile().mkdirs();
		// Replaces the whole file, so keys from an earlier test's config do not carry over.
		Files.write(CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
		StandInServer.load(getClass().getClassLoader(), PLUGINS);
	}

	private String type(String... lines) {
		// Cleared first, so the result holds only what these lines produced.
		out.reset();
		for (String line : lines) {
			StandInServer.handle(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Gives the same UUID as the plug-in's UUIDFetcher, since both use Bukkit.getOfflinePlayer,
	 * online or not.
	 */
	private static String uuid(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}

	private static int coins(String name) {
		return CoinsAPI.getCoins(uuid(name));
	}

	private static void expect(String output, String... parts) {
		for (String part : parts) {
			// The whole output is the failure message, so a miss shows everything that was
			// printed.
			assertTrue(output, output.contains(part));
		}
	}

	// MySQL

	@Test
	public void enableKeepsConfigCreatesTableAndDisableCloses() throws Exception {
		expect(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8), "Host: 127.0.0.1", "Port: '3306'", "Database: test", "Password: ''");
		// With the table dropped, the setCoins after reloading only works if loading creates the
		// table again.
		MySQL.update("DROP TABLE Coins");
		StandInServer.stop();
		// stop ran onDisable, which left con null.
		assertFalse(MySQL.isConnected());
		out.reset();
		StandInServer.load(getClass().getClassLoader(), PLUGINS);
		expect(out.toString("UTF-8"), "Verbindung wurde aufgebaut", "Version 1.0§a aktiviert");
		CoinsAPI.setCoins(uuid("Alice"), 1);
		assertEquals(1, coins("Alice"));
	}

	@Test
	public void commandsAnswerWithoutConnection() throws Exception {
		StandInServer.stop();
		// Port 1 makes the connection fail, so con stays null while the plug-in still enables.
		start("MySQL:\n  Host: 127.0.0.1\n  Port: '1'\n");
		expect(out.toString("UTF-8"), "Verbindung fehlgeschlagen", "aktiviert");
		expect(type("join Alice", "Alice /coins"), "§8[§3MySQL§8] §cVerbindung ist nicht vorhanden");
	}

	// The balance commands

	@Test
	public void coinsShowsOwnAndOtherBalance() {
		CoinsAPI.setCoins(uuid("Alice"), 4);
		CoinsAPI.setCoins(uuid("Bob"), 7);
		expect(type("join Alice", "Alice /coins", "Alice /coins Bob"), "[Alice] §8• §6Coins-System §8» §7Du hast §64 Coins", "§7Der Spieler §6Bob §7hat §67 Coins");
	}

	@Test
	public void addcoinsAddsToBalance() {
		// bob in lower case still finds the online Bob, whose UUID comes from the name Bob, so
		// both additions hit one row: 5 + 5 = 10.
		expect(type("join Alice coinssystem.addcoins", "join Bob", "Alice /addcoins Bob 5", "Alice /addcoins bob 5"), "§6Bob§7 wurden §65 Coins §7hinzugefügt");
		assertEquals(10, coins("Bob"));
	}

	@Test
	public void removecoinsTakesFromBalance() {
		CoinsAPI.setCoins(uuid("Bob"), 10);
		// 10 - 3 = 7.
		expect(type("join Alice coinssystem.removecoins", "Alice /removecoins Bob 3"), "§6Bob§7 wurden §63 Coins §7abgezogen");
		assertEquals(7, coins("Bob"));
	}

	@Test
	public void setcoinsOverwritesBalance() {
		CoinsAPI.setCoins(uuid("Bob"), 10);
		expect(type("join Alice coinssystem.setcoins", "Alice /setcoins Bob 8"), "§7Die Coins von §6Bob §7 wurden auf §68 Coins §7gesetzt");
		assertEquals(8, coins("Bob"));
	}

	@Test
	public void addonsListsClickableAddon() {
		expect(type("join Alice coinssystem.addons", "Alice /addons"), "[Alice] §8- §6BuyChat §8(§3ADDON§8) <https://resources.example/buychat-coinssystem-addon/>", "keine weiteren Addons");
		expect(type("Alice /addons x"), "§c/addons");
	}

	@Test
	public void commandsRefusePlayersWithoutPermission() {
		CoinsAPI.setCoins(uuid("Alice"), 5);
		type("join Alice");
		// Bob never joins; each command is refused on permission, so no balance changes.
		for (String command : new String[] {"addcoins", "removecoins", "setcoins", "pay"}) {
			expect(type("Alice /" + command + " Bob 1"), "§cKeine Rechte §8| §ecoinssystem." + command);
		}
		expect(type("Alice /addons"), "§cKeine Rechte §8| §ecoinssystem.addons");
		assertEquals(0, coins("Bob"));
		assertEquals(5, coins("Alice"));
	}

	@Test
	public void commandsShowUsageOnWrongArguments() {
		// The words after the name are the permissions granted to Alice.
		type("join Alice coinssystem.addcoins coinssystem.removecoins coinssystem.setcoins coinssystem.pay");
		expect(type("Alice /coins Bob Carl"), "§c/coins <Player>");
		expect(type("Alice /addcoins Bob"), "§c/addcoins <Player> <Coins>");
		expect(type("Alice /removecoins Bob 1 2"), "§c/removecoins <Player> <Coins>");
		expect(type("Alice /setcoins"), "§c/setcoins <Player> <Coins>");
		expect(type("Alice /pay Bob"), "§c/pay <Player> <Coins>");
		for (String command : new String[] {"addcoins", "removecoins", "setcoins"}) {
			// An amount that is not a number gets the usage line, not the internal-error message.
			expect(type("Alice /" + command + " Bob x"), "§c/" + command + " <Player> <Coins>");
		}
		assertEquals(0, coins("Bob"));
	}

	@Test
	public void consoleIsNoPlayer() {
		for (String command : new String[] {"/coins", "/addcoins Bob 1", "/removecoins Bob 1", "/setcoins Bob 1", "/addons"}) {
			// The console prints the bare text with println, so the whole output must match
			// exactly.
			assertEquals("Du musst ein Spieler sein\n", type(command));
		}
		// /pay from the console prints nothing at all.
		assertEquals("", type("/pay Bob 1"));
	}

	@Test
	public void offlineNameKeepsBalanceWhenJoining() {
		// Dave is offline, yet the name-based UUID is the same one he has after joining.
		type("join Alice coinssystem.addcoins", "Alice /addcoins Dave 5");
		expect(type("join Dave", "Dave /coins"), "[Dave] §8• §6Coins-System §8» §7Du hast §65 Coins");
	}

	// /pay

	@Test
	public void payMovesCoinsToOnlinePlayer() {
		CoinsAPI.setCoins(uuid("Alice"), 10);
		expect(type("join Alice coinssystem.pay", "join Bob", "Alice /pay Bob 4"), "[Alice] §8• §6Coins-System §8» §7Du hast §eBob §aerfolgreich §e4 Coins §7bezahlt",
				"[Bob] §8• §6Coins-System §8» §7Du hast von §eAlice §aerfolgreich §e4 Coins §7erhalten");
		assertEquals(6, coins("Alice"));
		assertEquals(4, coins("Bob"));
	}

	@Test
	public void payMovesCoinsToOfflineName() {
		CoinsAPI.setCoins(uuid("Alice"), 10);
		// Carl is offline and is credited by his UUID alone.
		expect(type("join Alice coinssystem.pay", "Alice /pay Carl 4"), "§7Du hast §eCarl §aerfolgreich §e4 Coins §7bezahlt");
		assertEquals(6, coins("Alice"));
		expect(type("join Carl", "Carl /coins"), "§7Du hast §64 Coins");
	}

	@Test
	public void payRefusesMissingCoinsAndBadAmounts() {
		CoinsAPI.setCoins(uuid("Alice"), 3);
		type("join Alice coinssystem.pay", "join Bob");
		expect(type("Alice /pay Bob 4"), "§cDu hast nicht genügend Coins");
		// 0, -1 and x all count as wrong arguments; 4 is refused because 3 < 4.
		for (String amount : new String[] {"0", "-1", "x"}) {
			expect(type("Alice /pay Bob " + amount), "§c/pay <Player> <Coins>");
		}
		assertEquals(3, coins("Alice"));
		assertEquals(0, coins("Bob"));
	}
}
