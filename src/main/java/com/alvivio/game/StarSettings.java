/*
 * Holds options and the personal top ten as static state over one libGDX Preferences store. load
 * must run first: it opens the store and parses the saved score list into memory. Each setter
 * writes its key and flushes at once, while score changes edit the in-memory list, keep it sorted
 * and trimmed, and write it back whole as JSON.
 */
package com.alvivio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.alvivio.game.highscore.HighScore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The player's settings and personal high scores, kept in the libGDX preferences and saved on
 * every change.
 */
public class StarSettings {

	/**
	 * addScore trims the list to this length, and isHighScore treats a list this long as full.
	 */
	public static final int HIGH_SCORE_COUNT = 10;
	private static final int VOLUME_MAX = 3;
	
	private static final String ADVERTISEMENTS = "advertisements";
	private static final String VOLUME = "volume";
	private static final String HUD = "hud";
	private static final String VIBRATION = "vibration";
	private static final String USERNAME = "username";
	private static final String SCORES = "scores";
	
	/** best first: more points, then the higher level */
	public static final Comparator<HighScore> BEST_FIRST = new Comparator<HighScore>() {
		@Override
		public int compare(HighScore a, HighScore b) {
			// Negative when a ranks above b: 500 points beats 400 whatever the levels, and at 500
			// points each, level 5 beats level 3.
			return a.points != b.points ? Integer.compare(b.points, a.points) : Integer.compare(b.level, a.level);
		}
	};
	
	private static Preferences prefs;
	/**
	 * The live, sorted list; getHighScores hands out this very object, so callers see later
	 * changes.
	 */
	private static List<HighScore> scores;
	private static final Json JSON = new Json();
	
	private StarSettings() { }
	
	/**
	 * Must be the first call, as every other method reads prefs or scores; with no saved list, the
	 * default "[]" yields an empty one.
	 */
	@SuppressWarnings("unchecked")
	public static void load() {
		prefs = Gdx.app.getPreferences("AlviVio");
		scores = JSON.fromJson(ArrayList.class, HighScore.class, prefs.getString(SCORES, "[]"));
	}
	
	public static boolean hasAdvertisements() {
		return prefs.getBoolean(ADVERTISEMENTS, true);
	}
	
	public static void setAdvertisements(boolean on) {
		prefs.putBoolean(ADVERTISEMENTS, on).flush();
	}
	
	public static int getVolume() {
		return prefs.getInteger(VOLUME, 2);
	}
	
	public static void setVolume(int volume) {
		prefs.putInteger(VOLUME, volume).flush();
	}
	
	public static float getVolumePercent() {
		// Maps the step to a 0..1 level: the default 2 gives 2 / 3, about 0.67.
		return getVolume() / (float)VOLUME_MAX;
	}
	
	public static boolean hasHud() {
		return prefs.getBoolean(HUD, true);
	}
	
	public static void setHud(boolean on) {
		prefs.putBoolean(HUD, on).flush();
	}
	
	public static boolean hasVibration() {
		return prefs.getBoolean(VIBRATION, false);
	}
	
	public static void setVibration(boolean on) {
		prefs.putBoolean(VIBRATION, on).flush();
	}
	
	public static String getUsername() {
		return prefs.getString(USERNAME, "");
	}
	
	public static void setUsername(String username) {
		prefs.putString(USERNAME, username).flush();
	}
	
	/**
	 * @return the personal high scores, best first
	 */
	public static List<HighScore> getHighScores() {
		return scores;
	}
	
	public static void addScore(HighScore score) {
		scores.add(score);
		// A full list of ten plus one new score is sorted, then the last is dropped, which may be
		// the new score itself.
		scores.sort(BEST_FIRST);
		while (scores.size() > HIGH_SCORE_COUNT) {
			scores.remove(scores.size() - 1);
		}
		saveScores();
	}
	
	public static void clearScores() {
		scores.clear();
		saveScores();
	}
	
	public static boolean isHighScoreFull() {
		return scores.size() >= HIGH_SCORE_COUNT;
	}
	
	/**
	 * @return true while the list has room, else when the score beats the lowest on the list
	 */
	public static boolean isHighScore(int points, int level) {
		// A tie with the lowest entry compares 0 and does not count: against (300, 2), a score of
		// (300, 2) fails but (300, 3) passes.
		return !isHighScoreFull() || BEST_FIRST.compare(new HighScore("", points, level), scores.get(scores.size() - 1)) < 0;
	}
	
	private static void saveScores() {
		prefs.putString(SCORES, JSON.toJson(scores, ArrayList.class, HighScore.class)).flush();
	}
}
