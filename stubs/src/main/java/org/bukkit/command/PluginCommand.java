// Stand-in for the Bukkit server API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	/** Its usage text is "/name", as plugin.yml gives none. */
	public PluginCommand(String name) {
		usage = "/" + name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Hands a typed command to the executor that the plug-in set; the sender gets the usage text when it returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = executor.onCommand(sender, this, label, args);
		if (!handled) {
			sender.sendMessage(usage);
		}
		return handled;
	}
}
