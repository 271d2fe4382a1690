// Stand-in for the Bukkit server API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ZOMBIE_IDLE, SKELETON_IDLE, SPIDER_IDLE, CREEPER_HISS, ENDERMAN_IDLE, ZOMBIE_PIG_IDLE, GHAST_MOAN,
	CHICKEN_IDLE, COW_IDLE, HORSE_IDLE, PIG_IDLE, SHEEP_IDLE, VILLAGER_IDLE
}
