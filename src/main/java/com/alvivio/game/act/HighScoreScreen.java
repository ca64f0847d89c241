package com.alvivio.game.act;

import com.alvivio.game.GameState;
import com.alvivio.game.input.SimpleInput;

// SKELETON: to be completed
public class HighScoreScreen extends BaseAct {
	@Override public void pause() { }
	@Override public GameState update(SimpleInput input, float elapsedTime) { return input.backButtonClick ? GameState.TITLE : GameState.HIGHSCORE; }
	@Override public void onOpen() { }
	@Override public void onClose() { }
}
