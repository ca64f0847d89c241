/*
 * Base of every sprite actor: it keeps a frame index, a uniform scale, and position and velocity
 * vectors, and draws that frame there through the sprite with the actor's colour. Subclasses move
 * pos and vel themselves; Agent only measures and draws.
 */
package com.alvivio.game.agent;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.sprite.Sprite;

/**
 * A sprite in the world: one frame of it drawn at a position and size, tinted by the actor's
 * colour, with a velocity for those that move.
 */
public class Agent extends Actor {

	protected Sprite sprite;
	protected int frame;
	protected float size = 1.0f;
	protected Vector2 pos = new Vector2(AlviVio.getWidth() / 2.0f, AlviVio.getHeight() / 2.0f);
	protected Vector2 vel = new Vector2();
	
	public Agent(Sprite sprite) {
		this.sprite = sprite;
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public void setFrame(int frame) {
		this.frame = frame;
	}
	
	public void setSize(float size) {
		this.size = size;
	}
	
	public void setPos(Vector2 pos) {
		// Copies the values, so the caller's vector stays its own.
		this.pos.set(pos);
	}
	
	public void setPos(float x, float y) {
		this.pos.set(x, y);
	}
	
	public Vector2 getPos() {
		// The live vector: changing it moves the agent.
		return pos;
	}
	
	public Vector2 getVel() {
		return vel;
	}
	
	public float getPixelWidth() {
		return sprite.getSpriteWidth() * size;
	}
	
	public float getPixelHeight() {
		return sprite.getSpriteHeight() * size;
	}
	
	public float distanceSqrd(Agent other) {
		// Squared, saving a root; compare it with a squared radius.
		return pos.dst2(other.pos);
	}
	
	public void render(Batch batch) {
		// Uses getColor, so a subclass that overrides it, as Star does, retints without overriding
		// render.
		sprite.render(batch, frame, pos, size, size, getColor());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		render(batch);
	}
}
