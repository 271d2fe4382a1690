/*
 * Handles the noise command. A player with permission names a sound, an online target and a number
 * of seconds, and that sound then plays at the target once a second for that many seconds.
 * onCommand checks its input in a fixed order: label, sender, permission, argument count, argument
 * shapes, target lookup and the configured maxTime. Most failures get a chat reply. An accepted
 * request starts its own Timer, whose task counts down and passes each sound to the Bukkit
 * scheduler through the plugin reference, so requests share no state and several can run at once.
 */
package commands;

import java.util.Timer;
import java.util.TimerTask;

import main.NoiseMaster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NoiseCommand implements CommandExecutor {

	/**
	 * Owning plugin, used to read maxTime from its config and as the owner of each main-thread
	 * task scheduled by the timers.
	 */
	public NoiseMaster plugin;

	public NoiseCommand(NoiseMaster instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only the label "noise", in any letter case, is handled. Any other label falls through to
		// the final return with no reply.
		if (commandLabel.equalsIgnoreCase("noise")) {
			// A console sender gets no chat reply, only a line on standard output at the last else
			// branch.
			if (sender instanceof Player) {
				final Player player = (Player) sender;
				if (player.hasPermission("NoiseMaster.use")) {
					if (args.length == 3) {
						// The sound name and the player name must not parse as integers, and the
						// third argument must. If any of these checks fails, nothing is sent and
						// the method still returns true.
						if (checkInt(args[0]) == false && checkInt(args[1]) == false) {
							if (checkInt(args[2]) == true) {
								final int time = Integer.parseInt(args[2]);
								// The target is looked up among players online now. An offline or
								// unknown name gets the "Player doesn't exist!" reply.
								if (Bukkit.getPlayer(args[1]) != null) {
									final Player target = Bukkit.getPlayer(args[1]);
									// Adding 1 makes the limit inclusive. With the default maxTime
									// of 30 that NoiseMaster writes on enable, 30 is accepted and
									// 31 is rejected. Zero and negative values pass this check but
									// produce no sound, because the task cancels on its first run.
									if (Integer.parseInt(args[2]) < plugin.getConfig().getInt("maxTime") + 1) {
										if (args[0].equalsIgnoreCase("zombie")) {
											// Each accepted request creates a separate Timer. With
											// delay 0 and period 1000 ms, the first run happens at
											// once.
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												// The countdown belongs to this one task and starts
												// at the requested seconds. With time 3, sounds play
												// at 0, 1 and 2 seconds, and the run at 3 seconds
												// finds the counter at 0 and cancels.
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														// The location is read again on every run, so the
														// sound follows the target. It is played in the
														// target's world, on the server's main thread.
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.ZOMBIE_IDLE, 1, 1));
													} else {
														// Cancelling the Timer discards its task and lets
														// its thread end. Without this call the task would
														// keep firing every second and do nothing.
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("skeleton")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														// Each branch below repeats the zombie branch and
														// differs only in the Sound constant it plays.
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.SKELETON_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("spider")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.SPIDER_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("creeper")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.CREEPER_HISS, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("enderman")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.ENDERMAN_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("zombiepigman")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.ZOMBIE_PIG_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("ghast")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.GHAST_MOAN, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("chicken")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.CHICKEN_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("cow")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.COW_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("horse")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.HORSE_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("pig")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.PIG_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("sheep")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.SHEEP_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else if (args[0].equalsIgnoreCase("villager")) {
											final Timer timer = new Timer();
											timer.scheduleAtFixedRate(new TimerTask() {
												int currentTime = time;

												public void run() {
													if (currentTime > 0) {
														currentTime--;
														Bukkit.getScheduler().runTask(plugin, () -> target.getWorld().playSound(target.getLocation(), Sound.VILLAGER_IDLE, 1, 1));
													} else {
														timer.cancel();
													}
												}
											}, 0, 1000);
										} else {
											// Sound names are matched without regard to case. An
											// unmatched name creates no timer.
											player.sendMessage(ChatColor.RED + "Sound doesn't exist!");
										}
									} else {
										// The limit is read from the config again here, so the
										// reply shows the value that was in force for the
										// comparison.
										player.sendMessage(ChatColor.RED + "Time exeeds the maximum limit of " + plugin.getConfig().getInt("maxTime") + "!");
									}
								} else {
									player.sendMessage(ChatColor.RED + "Player doesn't exist!");
								}
							}
						}
					} else if (args.length == 1) {
						// Any single argument, whatever its value, lists the accepted sound names.
						player.sendMessage(ChatColor.GREEN + "Sounds: Chicken, Cow, Horse, Pig, Sheep, Villager, Spider, Enderman, Zombie, ZombiePigman, Creeper, Ghast, Skeleton.");
					} else {
						// Reached for zero, two, or more than three arguments.
						player.sendMessage(ChatColor.RED + "Incorrect usage of arguments!");
					}
				} else {
					player.sendMessage(ChatColor.RED + "You don't have permission!");
				}
			} else {
				System.out.println("This command can only be executed by a player!");
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text. Each
		// failure either sends its own message or stays silent.
		return true;
	}
	
	/**
	 * Reports whether Integer.parseInt accepts the string. For example "-5" gives true, while
	 * "5.0" and "3000000000" (beyond int range) give false. A null string also gives false,
	 * because parseInt throws NumberFormatException for it.
	 */
	public boolean checkInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

}
