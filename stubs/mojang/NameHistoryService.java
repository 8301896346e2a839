// Stand-in for the Mojang name history service, on localhost, answering from stubs/names.json.
package mojang;

import java.io.FileReader;
import java.net.InetSocketAddress;

import org.bukkit.Server;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpServer;

public class NameHistoryService {
	
	// Starts it and points the plug-in at it.
	public static HttpServer start() throws Exception {
		JSONObject histories = (JSONObject)new JSONParser().parse(new FileReader("stubs/names.json"));
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// GET /user/profiles/<uuid without dashes>/names: the history, or 204 for an unknown UUID.
		http.createContext("/user/profiles/", exchange -> {
			Object names = histories.get(exchange.getRequestURI().getPath().split("/")[3]);
			if(names == null)
				exchange.sendResponseHeaders(204, -1);
			else {
				byte[] body = names.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		http.start();
		System.setProperty("checknamehistory.url", "http://localhost:" + http.getAddress().getPort() + "/user/profiles/");
		return http;
	}
	
	// Starts it, then the stand-in server.
	public static void main(String[] args) throws Exception {
		HttpServer http = start();
		Server.main(args);
		http.stop(0);
	}
}
