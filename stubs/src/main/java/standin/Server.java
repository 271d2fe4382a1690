// Stand-in for a Bukkit server: loads one plug-in jar, then runs the lines typed at its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static void main(String[] args) throws Exception {
		run(new File(args[0]), System.in);
	}

	/**
	 * Enables the plug-in in the jar, with its data folder beside the jar, and reads console lines:
	 * "join NAME [WORLD]", "op NAME", "NAME /command ...", "/command ..." and "stop".
	 */
	@SuppressWarnings("unchecked")
	public static void run(File jar, InputStream input) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		BukkitScheduler scheduler = Bukkit.getScheduler();
		scheduler.mainThread = Thread.currentThread();
		scheduler.tasks.clear();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(((Map<String, Object>) description.get("commands")).keySet(), new File(jar.getParentFile(), (String) description.get("name")));
		plugin.onEnable();
		System.out.println(description.get("name") + " enabled");

		Bukkit.players.clear();
		Runnable stop = () -> {};
		new Thread(() -> {
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			try {
				for (String line; (line = reader.readLine()) != null && !line.equals("stop");) {
					String[] words = line.trim().split("\\s+");
					scheduler.tasks.add(() -> handle(plugin, words));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} finally {
				scheduler.tasks.add(stop);
			}
		}).start();
		// This thread is the main thread: it runs each console line and each task in turn.
		for (Runnable task; (task = scheduler.tasks.take()) != stop;) {
			task.run();
		}
		plugin.onDisable();
	}

	private static void handle(JavaPlugin plugin, String[] words) {
		Player player = Bukkit.getPlayer(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			// Each join makes a new World, even for a name already in use, whereas a Bukkit server
			// keeps one world per name.
			World world = new World(words.length > 2 ? words[2] : "world");
			// The spot is fixed by join order (x = 10 for the first player, 20 for the second),
			// not taken from a world spawn point as on a Bukkit server.
			Bukkit.players.add(new Player(words[1], world, new Location(10 * (Bukkit.players.size() + 1), 64, 0)));
		} else if (words[0].equals("op") && words.length == 2 && Bukkit.getPlayer(words[1]) != null) {
			Bukkit.getPlayer(words[1]).setOp(true);
		} else if (words[0].startsWith("/")) {
			dispatch(plugin, System.out::println, words);
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			dispatch(plugin, player, Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println("Type join NAME [WORLD], op NAME (an online player), NAME /command, /command or stop");
		}
	}

	private static void dispatch(JavaPlugin plugin, CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = plugin.getCommand(label.toLowerCase());
		if (command == null) {
			System.out.println("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
