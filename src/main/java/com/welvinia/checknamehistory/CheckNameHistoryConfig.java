/*
 * Holds the error message shown when a name-history fetch fails. It turns & colour codes into
 * section signs on load and set, and turns them back to & on save, so the file keeps & while chat
 * gets the colour codes.
 */
package com.welvinia.checknamehistory;

import org.bukkit.configuration.file.FileConfiguration;

public class CheckNameHistoryConfig {
	
	String error_msg;
	CheckNameHistory plugin;
	
	CheckNameHistoryConfig(CheckNameHistory plugin, FileConfiguration config) {
		this.plugin = plugin;
		load(config);
	}
	
	void load(FileConfiguration config) {
		this.error_msg = config.getString("error_msg", "&c [HC] : Some error occured.").replace('&', '\u00a7');
	}
	void setErrorMsg(String msg) {
		this.error_msg = msg.replace('&', '\u00a7');
	}
	
	String getErrorMsg() {
		return this.error_msg;
	}
	
	void save(FileConfiguration config) {
		config.set("error_msg", this.error_msg.replace('\u00a7', '&'));
	}
	
}
