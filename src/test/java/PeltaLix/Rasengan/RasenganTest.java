/*
 * Drives the plugin through text commands on a fresh Server in a temporary folder, then checks the
 * console output and the YAML files the plugin writes. play() captures System.out while the
 * commands run and strips the default velocity and empty passenger text, so only changes show.
 * Tests seed config.yml and users.yml through file() before play starts the plugin, because the
 * plugin reads them only at start.
 */
package PeltaLix.Rasengan;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RasenganTest {
	/**
	 * Player A joins at the origin holding rasengan.doRasengan; the trailing separator lets a test
	 * append more commands to this string.
	 */
	static final String A = "join A 0 0 0 rasengan.doRasengan, ";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path file(String name) throws Exception {
		return Files.createDirectories(folder.getRoot().toPath().resolve("plugins/Rasengan")).resolve(name);
	}
	private String play(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Server server = Server.start(folder.getRoot());
			// Commands are split on comma-space, so no command may contain that pair; play("")
			// runs one empty command, which matches no case in Server.command and does nothing.
			for(String line : lines.split(", ")){
				server.command(line);
			}
		} finally {
			// Restoring the stream in finally keeps a failing command from leaving System.out
			// captured for later tests.
			System.setOut(console);
		}
		return out.toString().replace(" velocity=(0.0, 0.0, 0.0)", "").replace(" passenger=none", "");
	}
	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		play("");
		assertEquals("RasenganCooldownTime: 1\nRasenganDamage: 10\nPVP: false\n", Files.readString(file("config.yml")));
	}
	@Test
	public void joinAddsTypeOneAndKeepsEditedEntries() throws Exception {
		Files.writeString(file("users.yml"), "users: {B: {rasengan_type: 3}}");
		play("join A 0 0 0, join B 0 0 0");
		assertEquals("users:\n  B: {rasengan_type: 3}\n  A: {rasengan_type: 1}\n", Files.readString(file("users.yml")));
	}
	@Test
	public void dragonIsMountedWhateverIsHeld() throws Exception {
		assertEquals("D health=20.0 passenger=A\n", play(A + "hold A 5, spawn dragon D 1 0 0, click A D"));
	}
	@Test
	public void castThrowsDamagesAndBroadcasts() throws Exception {
		assertEquals("<A's jutsu> Rasengan !!!\nZ health=10.0 velocity=(0.0, 2.0, 0.0)\n", play(A + "spawn mob Z 0 1 0, click A Z"));
	}
	@Test
	public void cooldownHoldsEvenOutOfReachAndPlayersAreSparedWithPvpOff() throws Exception {
		// The expected output shows that missing F at 1.7 and clicking C after tick 20 and Z after
		// tick 39 change nothing; only the click after tick 40 hits Z, at -1, with velocity -3 on
		// x.
		assertEquals("F health=20.0\nC health=20.0\nZ health=20.0\n<A's jutsu> Rasengan !!!\nZ health=10.0 velocity=(-3.0, 0.0, 0.0)\n",
				play(A + "join C -1 0 0, spawn mob F 1.7 0 0, spawn mob Z -1 0 0, click A F, tick 20, click A C, tick 19, click A Z, tick 1, click A Z"));
	}
	@Test
	public void refusalsAreToldOncePerCooldownAndItemsInHandDoNothing() throws Exception {
		assertEquals("[B] You don't have the right to use rasengan\nZ health=20.0\nZ health=20.0\n[A] You can't use rasengan on C\n"
				+ "C health=20.0\nZ health=20.0\n", play(A + "join B 0 0 0, join C 1 0 0 rasengan.ignore, spawn mob Z 1 0 0,"
				+ " click B Z, click B Z, tick 20, click A C, tick 20, hold A 1, click A Z"));
	}
	@Test
	public void settingsAndTypesSetDamageReachAndCooldown() throws Exception {
		Files.writeString(file("config.yml"), "RasenganCooldownTime: 2\nRasenganDamage: 4\nPVP: true\n");
		Files.writeString(file("users.yml"), "users: {B: {rasengan_type: 2}, C: {rasengan_type: 3}}");
		// With damage 4, N loses 8 to type 2 and M loses 16 to type 3; B reaches N at 2.6 but not
		// F at 2.7, and M is 4.6 from C.
		assertEquals("F health=20.0\n<B's jutsu> Oodama Rasengan !!!\nN health=12.0 velocity=(6.0, 0.0, 0.0)\nM health=20.0\n<C's jutsu> Oodama Tarengan !!!\n"
				+ "M health=4.0 velocity=(6.0, 0.0, 0.0)\nN health=12.0 velocity=(6.0, 0.0, 0.0)\n<B's jutsu> Oodama Rasengan !!!\nN health=4.0 velocity=(6.0, 0.0, 0.0)\n",
				play("join B 0 0 0 rasengan.doRasengan, join C 9 0 0 rasengan.doRasengan, join N 2.6 0 0, spawn mob M 13.6 0 0, spawn mob F 2.7 0 0,"
				+ " click B F, tick 80, click B N, tick 79, click C M, tick 1, click C M, tick 159, click B N, tick 1, click B N"));
	}
}
