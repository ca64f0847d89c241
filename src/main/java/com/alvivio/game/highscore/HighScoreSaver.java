/*
 * Receives the name typed into a libGDX text prompt for a given points and level, posts that score
 * to the world server and remembers the name locally.
 */
package com.alvivio.game.highscore;

import com.badlogic.gdx.Input;
import com.alvivio.game.StarNet;
import com.alvivio.game.StarSettings;

/**
 * Takes the name typed for a score in the world top 100 and posts it to the world list.
 */
public class HighScoreSaver implements Input.TextInputListener {
	private final int points;
	private final int level;
	
	public HighScoreSaver(int points, int level) {
		this.points = points;
		this.level = level;
	}
	
	@Override
	public void input(String text) {
		// As in HighScoreChecker: a blank name posts nothing, and the trimmed, upper-cased name
		// becomes the next prompt's default.
		if (text == null || text.trim().isEmpty()) {
			return;
		}
		String name = text.trim().toUpperCase();
		StarNet.postHighscore(new HighScore(name, points, level));
		// Saved after posting, and only for a non-blank name.
		StarSettings.setUsername(name);
	}
	
	@Override
	public void canceled() {
	}
}
