package main;

import commands.NoiseCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class NoiseMaster extends JavaPlugin {

	// Called when the plugin is enabled

	@Override
	public void onEnable() {
		// Registers the /noise handler when the plugin is enabled.
		getCommand("noise").setExecutor(new NoiseCommand(this));
		// Writes the default of 30 only when maxTime is absent, so a configured value is kept.
		if (!getConfig().contains("maxTime")) {
			getConfig().addDefault("maxTime", 30);
			getConfig().options().copyDefaults(true);
			saveConfig();
		} 
	}

	// Called when the plugin is disabled

	@Override
	public void onDisable() {
		
	}

}
