package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be completed
public class FloatingPoints extends Actor {
	public int getPoints() { return 0; }
	public void update(float dt) { }
}
