package com.alvivio.game.agent.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.agent.Agent;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.sprite.SpriteManager;

// SKELETON: to be completed
public class Star extends Agent {
	private StarCategory category = StarCategory.STAR_NORMAL;
	public Star() { super(SpriteManager.getSprite("star")); }
	public void reset() { }
	public void update(float dt, boolean permitPlay) { }
	public void enforceFloor() { }
	public void eaten(Vector2 pos, boolean beRedNext) { }
	public boolean isDying() { return false; }
	public StarCategory getCategory() { return category; }
	public float getSize() { return size; }
	@Override
	public Color getColor() { return category.color; }
}
