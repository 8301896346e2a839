// Stand-in for a Minecraft server, the plug-in's host (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements ConsoleCommandSender {
	
	public final JavaPlugin plugin;
	public final Map<String, Command> commands = new HashMap<>();
	
	public Server() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>)yml.get("commands")).keySet())
			commands.put((String)name, new Command());
		plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File("plugins", (String)yml.get("name"));
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager() {
		return new PluginManager();
	}
	
	/**
	 * Bukkit would check the command's permission from plugin.yml and, when the executor returns
	 * false, send its usage text; this stub does neither and ignores the result.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null)
			sender.sendMessage("Unknown command.");
		else
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("\u00a7.", ""));
	}
	
	public boolean hasPermission(String perm) {
		return true;
	}
	
	public boolean isOp() {
		return true;
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line; ((line = console.readLine()) != null) && !line.trim().equals("stop"); )
			server.dispatchCommand(server, line);
		server.plugin.onDisable();
	}
}
