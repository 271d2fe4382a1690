package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Each job, typed at the stand-in server's console with the built jar in a fresh plugins folder. */
class NoiseMasterIT {

	/**
	 * Fresh for each test but shared by every run call within it, so a config.yml written by one
	 * run is read by the next.
	 */
	@TempDir
	Path folder;

	/** Runs the lines, keeps the server running while the timers play and gives all that was printed. */
	private String run(long waitMillis, String... lines) throws Exception {
		File jar = folder.resolve("plugins/NoiseMaster.jar").toFile();
		jar.getParentFile().mkdirs();
		// The source path is relative to the working directory; REPLACE_EXISTING lets a second run
		// in the same test copy again.
		Files.copy(Paths.get("plugins/NoiseMaster.jar"), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// The trailing newline lets the last line be read; the second stream then sleeps
			// waitMillis once before returning -1, which ends the reader and queues the stop task.
			Server.run(jar, new SequenceInputStream(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)),
					new InputStream() {
						public int read() throws IOException {
							try {
								Thread.sleep(waitMillis);
							} catch (InterruptedException e) {
							}
							return -1;
						}
					}));
		} finally {
			// Restored even when Server.run throws, so later output is not lost.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so a match at the very end still counts: "x
		// COW_IDLE" splits into 2 pieces, giving 1.
		return text.split(part, -1).length - 1;
	}

	@Test
	void enableWritesMaxTimeOnlyWhenAbsent() throws Exception {
		Path config = folder.resolve("plugins/NoiseMaster/config.yml");
		// With no lines this only enables and stops, which writes the default.
		run(0);
		assertEquals("maxTime: 30\n", Files.readString(config));
		Files.writeString(config, "maxTime: 5\n");
		String out = run(300, "join Alex", "op Alex", "Alex /noise cow Alex 6", "Alex /noise cow Alex 5");
		assertTrue(out.contains("[Alex] " + ChatColor.RED + "Time exeeds the maximum limit of 5!"));
		assertEquals(1, count(out, "COW_IDLE"));
		// An existing maxTime is left as it is.
		assertEquals("maxTime: 5\n", Files.readString(config));
	}

	@Test
	void playSoundsAtTheTargetOnceASecond() throws Exception {
		String out = run(2500, "join Steve", "join Alex nether", "op Steve", "Steve /noise ZombiePigman Alex 2");
		assertEquals(2, count(out, "nether: ZOMBIE_PIG_IDLE at 20.0,64.0,0.0 volume 1.0 pitch 1.0"));
		// Equal to the located count, so no play happens anywhere else.
		assertEquals(2, count(out, "ZOMBIE_PIG_IDLE"));

		// Mixed case, one name for each of the 13 Sound constants.
		String[] names = { "Zombie", "SKELETON", "spider", "Creeper", "Enderman", "ZombiePigman", "Ghast", "Chicken", "Cow", "Horse", "Pig", "Sheep", "Villager" };
		String[] lines = new String[names.length + 2];
		lines[0] = "join Alex";
		lines[1] = "op Alex";
		for (int i = 0; i < names.length; i++) {
			lines[i + 2] = "Alex /noise " + names[i] + " Alex 1";
		}
		out = run(300, lines);
		for (Sound sound : Sound.values()) {
			// Matching ": NAME at" keeps ZOMBIE_IDLE from also counting the ZOMBIE_PIG_IDLE lines.
			assertEquals(1, count(out, ": " + sound + " at"), sound.name());
		}
	}

	@Test
	void oneArgumentListsTheSounds() throws Exception {
		assertEquals("NoiseMaster enabled\n[Alex] " + ChatColor.GREEN
				+ "Sounds: Chicken, Cow, Horse, Pig, Sheep, Villager, Spider, Enderman, Zombie, ZombiePigman, Creeper, Ghast, Skeleton.\n",
				run(0, "join Alex", "op Alex", "Alex /noise anything"));
	}

	@Test
	void refusals() throws Exception {
		String out = run(300, "join Alex", "join Bob", "op Alex", "/noise cow Alex 1", "Bob /noise cow Alex 1",
				"Alex /noise cow Alex", "Alex /noise cow Nobody 1", "Alex /noise moo Alex 1",
				"Alex /noise 5 Alex 1", "Alex /noise cow 5 1", "Alex /noise cow Alex x");
		// Eight commands give five messages; because the whole output must match exactly, no usage
		// text is sent and no sound is played.
		assertEquals("NoiseMaster enabled\n"
				+ "This command can only be executed by a player!\n"
				+ "[Bob] " + ChatColor.RED + "You don't have permission!\n"
				+ "[Alex] " + ChatColor.RED + "Incorrect usage of arguments!\n"
				+ "[Alex] " + ChatColor.RED + "Player doesn't exist!\n"
				+ "[Alex] " + ChatColor.RED + "Sound doesn't exist!\n", out);
	}
}
