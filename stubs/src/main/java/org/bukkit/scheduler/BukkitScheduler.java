// Stand-in for the Bukkit server API: hands tasks to the server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	/** What the main thread runs next, in order; the stand-in server takes from it. */
	public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	/** The thread that runs the tasks. */
	public Thread mainThread;

	/** Runs the task on the main thread, from any thread. */
	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}
}
