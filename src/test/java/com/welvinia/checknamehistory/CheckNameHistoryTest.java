/*
 * Runs the plug-in inside the stub Server: start() builds one shared server, then each test
 * dispatches cnh lines as the console or a fake player and checks the messages collected in
 * received; plug-in state such as DEBUG persists between tests.
 */
package com.welvinia.checknamehistory;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

import mojang.NameHistoryService;

public class CheckNameHistoryTest {
	
	private static final File CONFIG = new File("plugins/CheckNameHistory/config.yml");
	/**
	 * Collects messages from the console and fake players; run clears it first.
	 */
	private static final List<String> received = new ArrayList<>();
	private static Server server;
	
	/**
	 * hasPermission matches perm exactly; a null perm grants nothing.
	 */
	private static Player player(boolean op, String perm) {
		return new Player() {
			public void sendMessage(String message) {
				received.add(message);
			}
			public boolean hasPermission(String p) {
				return p.equals(perm);
			}
			public boolean isOp() {
				return op;
			}
		};
	}
	
	@BeforeClass
	public static void start() throws Exception {
		// Never answers for Stranger.
		NameHistoryService.start().createContext("/user/profiles/9f722f7dbca23ed6862b5ab74ac9132f", exchange -> {});
		// Written before the Server is built, since constructing it enables the plug-in and loads
		// this file.
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), "error_msg: '&aOops'\n".getBytes());
		server = new Server() {
			public void sendMessage(String message) {
				received.add(message);
			}
		};
	}
	
	private static List<String> run(CommandSender sender, String line) {
		received.clear();
		server.dispatchCommand(sender, line);
		return new ArrayList<>(received);
	}
	
	@Test
	public void help() {
		List<String> help = run(server, "cnh");
		assertEquals(3, help.size());
		assertEquals(help, run(server, "cnh help"));
		assertEquals(help, run(player(false, "checknamehistory.admin"), "cnh HELP"));
		// An op lacking the permission sees only two of the three lines.
		assertEquals(help.subList(0, 2), run(player(true, null), "cnh"));
	}
	
	@Test
	public void debug() {
		run(server, "cnh debug true");
		run(player(false, "checknamehistory.admin"), "cnh debug false");
		// A bare debug after false leaves DEBUG true.
		run(server, "cnh debug");
		assertEquals(true, CheckNameHistory.DEBUG);
		run(player(true, null), "cnh DEBUG false");
		assertEquals(false, CheckNameHistory.DEBUG);
	}
	
	@Test
	public void config() throws Exception {
		assertEquals("\u00a7aOops", ((CheckNameHistory)server.plugin).config.getErrorMsg());
		// With the file gone, onDisable recreates it from memory.
		CONFIG.delete();
		server.plugin.onDisable();
		assertEquals("{error_msg: '&aOops'}\n", new String(Files.readAllBytes(CONFIG.toPath())));
		CONFIG.delete();
	}
	
	/**
	 * The timeout bounds the unanswered Stranger lookup.
	 */
	@Test(timeout = 20000)
	public void lookup() {
		// Dates are formatted by Date.toString, so expectations hold in any time zone.
		assertEquals(Arrays.asList("=== \u00a7e[\u00a7aName Change History for \u00a7eAlicia] \u00a7r===", "\u00a7bAlly",
			"\u00a7bAllie, changed at " + new Date(1414059749000L), "\u00a7bAlicia, changed at " + new Date(1501234567000L)),
			run(server, "cnh Alicia"));
		assertEquals(Arrays.asList("\u00a7b[CheckNameHistory] This player (\u00a7eSteve\u00a7b) has not changed his name in the past."),
			run(server, "cnh Steve"));
		assertEquals(Arrays.asList("\u00a7aOops"), run(server, "cnh Stranger"));
		// No permission and not op: no output at all.
		assertEquals(Arrays.asList(), run(player(false, null), "cnh Alicia"));
	}
	
}
