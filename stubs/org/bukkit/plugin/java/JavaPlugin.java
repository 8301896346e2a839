// Stand-in for the Bukkit API; org.bukkit.Server sets it up.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	
	public Server server;
	public File dataFolder;
	private FileConfiguration config;
	
	public abstract void onEnable();
	
	public abstract void onDisable();
	
	public Server getServer() {
		return server;
	}
	
	public Command getCommand(String name) {
		return server.commands.get(name);
	}
	
	public FileConfiguration getConfig() {
		if(config == null)
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	
	public void saveConfig() {
		getConfig().save();
	}
}
