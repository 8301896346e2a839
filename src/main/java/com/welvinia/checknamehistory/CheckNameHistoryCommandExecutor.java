/*
 * Handles the /cnh command: an empty argument list or a lone "help" shows the help text, "debug"
 * sets the plugin-wide DEBUG flag, and any other first argument is treated as a player name to
 * look up. A lookup resolves the name to an offline player's UUID and fetches that UUID's past
 * names over HTTP as a JSON array. It then prints each name with its change time. A failed fetch
 * returns null, which is reported with the error message from the plugin's config.
 */
package com.welvinia.checknamehistory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permissible;

public class CheckNameHistoryCommandExecutor implements CommandExecutor {
	
	private CheckNameHistory plugin;
	
	public CheckNameHistoryCommandExecutor(CheckNameHistory plugin) {
		this.plugin = plugin;
	}
	
	private ChatColor getAllowedColor(Permissible permissible, String perm) {
		return (permissible.hasPermission(perm)) ? ChatColor.AQUA : ChatColor.GRAY;
	}
	
	private boolean isAllowed(Permissible permissible, String perm) {
		return (permissible.hasPermission(perm));
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A null or empty array, or exactly one "help" in any case, shows the help; "help"
		// followed by more arguments falls through to a lookup of a player named "help".
		if(args == null || args.length == 0 ||
			(args.length == 1 && args[0].equalsIgnoreCase("help"))) {
			Do_Help(sender);
			return true;
		}
		String subcmd = args[0].toLowerCase();
		switch(subcmd) {
			case "debug": {
				Do_Debug(sender, args);
				break;
			}
			default: {
				Do_CheckNameHistory(sender, args);
				break;
			}
		}
		// Returning true keeps the server from printing the command's usage line, even when a
		// subcommand ignored the sender.
		return true;
	}
	
	private void Do_Help(CommandSender sender) {
		sender.sendMessage("=== " + ChatColor.YELLOW + "[" + ChatColor.GREEN + "CheckNameHistory Commands List" + ChatColor.YELLOW + "] " + ChatColor.RESET + "===");
		sender.sendMessage("- " + ChatColor.AQUA + "/cnh help : display this help menu.");
		if(isAllowed(sender, "checknamehistory.admin"))
			sender.sendMessage("- " + getAllowedColor(sender, "checknamehistory.admin") + "/cnh <latestname> : displays the history of name changes.");
	}
	
	private void Do_Debug(CommandSender sender, String[] args) {
		// Only an operator player or the console may set the flag; anyone else, or a missing
		// value, gets no reply. parseBoolean turns anything but "true" into false, so "yes"
		// switches debug off.
		if(((sender instanceof Player) && sender.isOp()) || (sender instanceof ConsoleCommandSender))
			if((args.length > 1) && args[0].equalsIgnoreCase("debug")) {
				CheckNameHistory.DEBUG = Boolean.parseBoolean(args[1]);
				CheckNameHistory.LOGGER.info("[CheckNameHistory] turned the DEBUG mode " + CheckNameHistory.DEBUG);
			}
	}
	
	
	private void Do_CheckNameHistory(CommandSender sender, String[] args) {
		// Operators, players holding checknamehistory.admin, and the console may look up history;
		// other senders get no reply.
		if(((sender instanceof Player) && (sender.isOp() || sender.hasPermission("checknamehistory.admin"))) || (sender instanceof ConsoleCommandSender)) {
			String name = args[0];
			OfflinePlayer oplayer = Bukkit.getOfflinePlayer(name);
			if(oplayer != null) {
				JSONArray names = getPreviousNames(oplayer.getUniqueId());
				if(names == null)
					sender.sendMessage(plugin.config.getErrorMsg());
				else if(names.size() < 1) {
					sender.sendMessage(ChatColor.AQUA + "[CheckNameHistory] This player (" + ChatColor.YELLOW + name + ChatColor.AQUA + ") has not changed his name in the past.");
				}
				else {
					sender.sendMessage("=== " + ChatColor.YELLOW + "[" + ChatColor.GREEN + "Name Change History for " + ChatColor.YELLOW + name + "] " + ChatColor.RESET + "===");
					
					for(Iterator<JSONObject> iterator = names.iterator(); iterator.hasNext(); ) {
						JSONObject obj = iterator.next();
						Date date = null;
						// Entries without changedToAt print only the name; the Long is taken as
						// milliseconds since the epoch and printed in the server's default time
						// zone.
						if(obj.get("changedToAt") != null) {
							date = new Date((Long)obj.get("changedToAt"));
						}
						sender.sendMessage(ChatColor.AQUA + (String)obj.get("name") +
							((date == null) ? "" : (", changed at " + date.toString())));
					}
				}
			}
			else
				sender.sendMessage(ChatColor.RED + "[CheckNameHistory] the specified player does not exist.");
		}
	}
	
	/**
	 * The base address can be overridden with the checknamehistory.url system property; requests
	 * append the UUID without dashes and "/names".
	 */
	private static String NAME_HISTORY_URL = System.getProperty("checknamehistory.url", "https://api.mojang.com/user/profiles/");
	private static final JSONParser jsonParser = new JSONParser();
	
	private static JSONArray getPreviousNames(UUID uuid) {
		JSONArray array = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(NAME_HISTORY_URL + uuid.toString().replace("-", "") + "/names").openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			array = (JSONArray)jsonParser.parse(new InputStreamReader(connection.getInputStream()));
		}
		catch (Exception e) {
			CheckNameHistory.LOGGER.info("[CheckNameHistory] Failed to get Name history!");
		}
		return array;
	}
	
}
