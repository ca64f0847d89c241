package server;

import com.alvivio.game.StarNet;
import com.alvivio.game.StarSettings;
import com.alvivio.game.highscore.HighScore;
import com.badlogic.gdx.utils.Json;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game's world high-score server, which is not part of this project: an HTTP
 * server on this machine's loopback that keeps the top 100 in memory. POST /check with a score
 * answers whether it would make the list, POST /post adds a named score, GET / lists them.
 */
public class HighScoreServer {
	
	private static final int MAX = 100;
	
	/** Usage: [port], default StarNet.PORT */
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : StarNet.PORT);
	}
	
	/** Starts a server with an empty list; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		List<HighScore> scores = new ArrayList<>();
		Json json = new Json();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// One handler thread (the default), so the list needs no lock.
		server.createContext("/", x -> {
			StringBuilder answer = new StringBuilder();
			if (x.getRequestMethod().equals("GET")) {
				for (int i = 0; i < scores.size(); i++) {
					HighScore s = scores.get(i);
					answer.append(i + 1).append(". ").append(s.name).append(' ').append(s.points).append(" LEVEL ").append(s.level).append('\n');
				}
			} else {
				HighScore s = json.fromJson(HighScore.class, x.getRequestBody());
				boolean top = scores.size() < MAX || StarSettings.BEST_FIRST.compare(s, scores.get(MAX - 1)) < 0;
				if (top && x.getRequestURI().getPath().equals("/post")) {
					scores.add(s);
					scores.sort(StarSettings.BEST_FIRST);
					if (scores.size() > MAX) {
						scores.remove(MAX);
					}
				}
				answer.append(top);
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		System.out.println("High-score stand-in on http://localhost:" + server.getAddress().getPort());
		return server;
	}
}
