/*
 * Enabling wraps the loaded configuration, binds the cnh command and registers a listener;
 * disabling writes the wrapped values back and saves the file, so onEnable must run before
 * onDisable.
 */
package com.welvinia.checknamehistory;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class CheckNameHistory extends JavaPlugin {
	
	public static final Logger LOGGER = Logger.getLogger("Minecraft");
	public static boolean DEBUG = false;
	
	CheckNameHistoryConfig config;
	
	@Override
	public void onEnable() {
		config = new CheckNameHistoryConfig(this, getConfig());
		getCommand("cnh").setExecutor(new CheckNameHistoryCommandExecutor(this));
		getServer().getPluginManager().registerEvents(new CheckNameHistoryEventListener(this), this);
	}
	
	@Override
	public void onDisable() {
		config.save(getConfig());
		saveConfig();
	}
	
}
