/*
 * Talks to the world high-score server over HTTP: checkHighscore asks whether a points and level
 * pair would place, and postHighscore submits a named score and drops any answer. Both build their
 * address from the same property plus a path and send a HighScore as the body.
 */
package com.alvivio.game;

import com.alvivio.game.highscore.HighScore;
import com.alvivio.game.util.Http;

/**
 * The client of the world high-score server, at the system property alvivio.server (default: this
 * machine, port PORT).
 */
public class StarNet {
	public static final int PORT = 8642;
	
	/** the post's answer is not needed: a lost post is only lost */
	private static final Http.Listener<HighScore, Boolean> IGNORE = new Http.Listener<HighScore, Boolean>() {
		@Override
		public void onResponse(Boolean out, HighScore in) { }
		
		@Override
		public void onFailure(HighScore in, Throwable error) { }
	};
	
	private static String url(String path) {
		return System.getProperty("alvivio.server", "http://localhost:" + PORT) + path;
	}
	
	/** The listener gets true when the score makes the world top 100. */
	public static void checkHighscore(int points, int level, Http.Listener<HighScore, Boolean> listener) {
		// Only points and level matter for the check, so the name is left empty.
		Http.post(url("/check"), new HighScore("", points, level), Boolean.class, listener);
	}
	
	public static void postHighscore(HighScore score) {
		Http.post(url("/post"), score, Boolean.class, IGNORE);
	}
}
