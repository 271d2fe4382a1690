// Stand-in for the Bukkit server API: a world that prints each sound played in it from the main thread.
package org.bukkit;

import java.io.PrintStream;

public class World {

	private final String name;
	/** The console at the world's creation; what the world and its players print goes there. */
	public final PrintStream out = System.out;

	public World(String name) {
		this.name = name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		if (Thread.currentThread() != Bukkit.getScheduler().mainThread) {
			throw new IllegalStateException("playSound off the main thread");
		}
		out.println(name + ": " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}
}
