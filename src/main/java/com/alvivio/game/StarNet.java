package com.alvivio.game;

import com.alvivio.game.highscore.HighScore;
import com.alvivio.game.util.Http;

// SKELETON: to be completed
public class StarNet {
	public static void checkHighscore(int points, int level, Http.Listener<HighScore, Boolean> listener) { }
	public static void postHighscore(HighScore score) { }
}
