/*
 * Registers no event handlers; it only keeps the plugin reference passed to its constructor.
 */
package com.welvinia.checknamehistory;

import org.bukkit.event.Listener;

public class CheckNameHistoryEventListener implements Listener {

	private CheckNameHistory plugin;

	public CheckNameHistoryEventListener(CheckNameHistory plugin) {
		this.plugin = plugin;
	}

}
