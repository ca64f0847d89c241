package com.alvivio.game.agent.character;

import com.alvivio.game.agent.Agent;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sprite.SpriteManager;

// SKELETON: to be completed
public class Chomper extends Agent {
	public Chomper() { super(SpriteManager.getSprite("chomper_body")); }
	public void reset() { }
	public void update(SimpleInput input, float dt) { }
	public void animate(float dt) { }
	public boolean enforceBounds(float width, float height) { return false; }
	public void shoot(float vx, float vy) { }
	public boolean isEngaged() { return false; }
	public void setEngaged(boolean engaged) { }
	public void rocket() { }
	public boolean isRocket() { return false; }
	public void slow() { }
	public boolean isSlow() { return false; }
	public void heal() { }
	public boolean bite(Star star) { return false; }
	public boolean wasClicked() { return false; }
	public void talk() { }
}
