// Stand-in for the Bukkit server API: the online players, as the stand-in server lets them join, and its scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	public static final List<Player> players = new ArrayList<>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The online player of that name in any case, else null. */
	public static Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
}
