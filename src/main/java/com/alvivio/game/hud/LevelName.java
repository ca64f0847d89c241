package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;

// SKELETON: to be completed
public class LevelName extends Actor {
	public void reset(int level) { }
	public void setLevelNamePos() { }
	public void activateMove() { }
	public boolean isPostMove() { return false; }
	public void update(float dt) { }
}
