package com.alvivio.game.highscore;

import com.badlogic.gdx.Input;

// SKELETON: to be completed
public class HighScoreSaver implements Input.TextInputListener {
	public HighScoreSaver(int points, int level) { }
	@Override public void input(String text) { }
	@Override public void canceled() { }
}
