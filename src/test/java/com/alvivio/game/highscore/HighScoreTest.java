/*
 * Checks the high-score flow from start to end. It covers a world-list post through a local
 * HighScoreServer on a free port, the fallback to the personal list when nothing is listening, and
 * the personal list's order and cap. It also covers the high-score screen. prompt points StarNet
 * at a server through the alvivio.server system property, starts the check and hands back the name
 * listener the check opens, which tests call as if the player typed. Headless.textListener and the
 * StarSettings scores are static and shared, so each test resets what it reads before acting.
 */
package com.alvivio.game.highscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;
import com.alvivio.game.StarNet;
import com.alvivio.game.StarSettings;
import com.badlogic.gdx.Input;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.Test;

import server.HighScoreServer;

class HighScoreTest {

	/** Asks the server at port as Play does at game over, and waits for the name prompt. */
	private static Input.TextInputListener prompt(int port, int points) throws InterruptedException {
		System.setProperty("alvivio.server", "http://localhost:" + port);
		// Clearing the listener first makes the poll wait for this call's prompt, not one left by
		// an earlier test.
		Headless.textListener = null;
		StarNet.checkHighscore(points, 3, new HighScoreChecker(points, 3));
		// Polls up to 500 times 10 ms, about five seconds, and returns null if no prompt came, so
		// a caller's input call would then throw NullPointerException.
		for (int i = 0; i < 500 && Headless.textListener == null; i++) {
			Thread.sleep(10);
		}
		return Headless.textListener;
	}

	@Test
	void aWorldTopScoreIsPostedUnderTheTypedName() throws Exception {
		Headless.start();
		HttpServer server = HighScoreServer.start(0);
		int port = server.getAddress().getPort();
		try {
			// The typed name has padding and lower case, and the list is expected to show it
			// trimmed and upper-cased as ANN.
			prompt(port, 900).input("  ann ");
			URL list = new URL("http://localhost:" + port + "/");
			String posted = "";
			// The post may land after input returns, so GET / is polled until its body stops being
			// empty.
			for (int i = 0; i < 500 && posted.isEmpty(); i++) {
				Thread.sleep(10);
				posted = new String(list.openStream().readAllBytes());
			}
			assertEquals("1. ANN 900 LEVEL 3\n", posted);
			assertEquals("ANN", StarSettings.getUsername());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	void withNoServerTheNameGoesToThePersonalList() throws Exception {
		Headless.start();
		HttpServer closed = HighScoreServer.start(0);
		int port = closed.getAddress().getPort();
		// Starting and then stopping a server yields a port with no listener, so the world check
		// cannot connect.
		closed.stop(0);
		StarSettings.clearScores();
		Input.TextInputListener checker = prompt(port, 700);
		// A blank name is expected to store nothing and leave the same listener open for a second
		// try.
		checker.input("   ");
		assertTrue(StarSettings.getHighScores().isEmpty());
		checker.input(" bo ");
		// load runs before the reads, so the asserted entry must survive a reload of the settings.
		StarSettings.load();
		assertEquals("BO", StarSettings.getHighScores().get(0).name);
		assertEquals(700, StarSettings.getHighScores().get(0).points);
	}

	@Test
	void thePersonalListKeepsTheBestTenBestFirst() {
		Headless.start();
		StarSettings.clearScores();
		assertTrue(StarSettings.isHighScore(0, 1));
		for (int i = 0; i < 11; i++) {
			// Since 7 and 11 share no factor, i * 7 % 11 hits each of 0 to 10 once, giving points
			// 0, 700, 300, 1000 and so on with level i. Eleven entries against a cap of ten leaves
			// P0's 0 as the one dropped.
			StarSettings.addScore(new HighScore("P" + i, (i * 7 % 11) * 100, i));
		}
		List<HighScore> scores = StarSettings.getHighScores();
		assertEquals(StarSettings.HIGH_SCORE_COUNT, scores.size());
		assertTrue(StarSettings.isHighScoreFull());
		for (int i = 0; i < scores.size(); i++) {
			assertEquals((10 - i) * 100, scores.get(i).points);
		}
		// the lowest kept is 100 points at level 8
		assertFalse(StarSettings.isHighScore(100, 8));
		// Equal points with equal level do not qualify, but equal points at a higher level do, so
		// level breaks ties in favour of the higher one.
		assertTrue(StarSettings.isHighScore(100, 9));
		assertTrue(StarSettings.isHighScore(101, 1));
	}

	@Test
	void theHighScoreScreenListsTheScoresOnEachOpen() {
		AlviVio game = Headless.game();
		StarSettings.clearScores();
		StarSettings.addScore(new HighScore("CY", 500, 2));
		game.setState(GameState.HIGHSCORE);
		// Two frames let the screen build its rows after the state change. Row 0 comes before the
		// first score, so one score gives two rows.
		Headless.frames(game, 2);
		List<String[]> rows = Headless.field(Headless.field(game, "highScore"), "rows");
		assertEquals(2, rows.size());
		// The screen shows the level as a bare number, unlike the server's LEVEL label.
		assertEquals("1. CY 500 2", String.join(" ", rows.get(1)));
		Headless.key(game, Input.Keys.ESCAPE);
		assertEquals(GameState.TITLE, Headless.<GameState>field(game, "state"));
	}
}
