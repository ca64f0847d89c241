package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.input.SimpleInput;

// SKELETON: to be completed
public class PausePopup extends Actor {
	public enum PauseState { RESUME, QUIT }
	public void pause() { }
	public void pause(String label) { }
	public boolean isPaused() { return false; }
	public void reset() { }
	public PauseState update(SimpleInput input, float elapsedTime) { return null; }
}
