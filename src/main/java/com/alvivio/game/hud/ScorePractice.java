package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be completed
public class ScorePractice extends Actor {
	public ScorePractice(int[] starCount) { }
	public void reset() { }
	public void incrementScore() { }
	public void update(float dt, int[] starCount) { }
}
