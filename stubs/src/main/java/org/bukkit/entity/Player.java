// Stand-in for the Bukkit server API: an online player; an operator has every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final World world;
	private final Location location;
	private boolean op;

	public Player(String name, World world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * The permission name is ignored in this stub and only operator status counts, whereas Bukkit
	 * also honours permissions granted to the player.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		world.out.println("[" + name + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
