/*
 * A plain data holder for one score; the empty constructor lets libGDX Json rebuild it from saved
 * text.
 */
package com.alvivio.game.highscore;

/**
 * A score with its player's name and the level it ended on, as kept in the personal list and sent
 * to the world list.
 */
public class HighScore {
	public String name;
	public int points;
	public int level;
	
	public HighScore() {
	}
	
	public HighScore(String name, int points, int level) {
		this.name = name;
		this.points = points;
		this.level = level;
	}
}
