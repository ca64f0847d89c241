package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.input.SimpleInput;

// SKELETON: to be completed
public class StarTallier extends Actor {
	public void setupOutro(int[] starCount) { }
	public void update(float dt, SimpleInput input) { }
	public boolean isReadyForNextLevel() { return true; }
}
