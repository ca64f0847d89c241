package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.GameState;
import com.alvivio.game.input.SimpleInput;

// SKELETON: to be completed
public class MenuSlider extends Actor {
	public void reset() { }
	public GameState update(SimpleInput input, float elapsedTime) { return GameState.TITLE; }
}
