/*
 * One particle of the game's effects. update runs the base Particle update, then moves by velocity
 * times dt. render draws the star sprite with a frame and an alpha that both follow the remaining
 * life.
 */
package com.alvivio.game.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.alvivio.game.particle.attribute.Point2f;
import com.alvivio.game.sprite.SpriteManager;

import org.magnos.particle.Particle;

/**
 * A small tinted star that moves at its velocity (pixels a second), twinkles, and fades out in its
 * last half second.
 */
public class ParticleSimple extends Particle {

	/**
	 * One Color shared by every particle; each render overwrites it just before drawing.
	 */
	private static final Color TINT = new Color();

	public Point2f position = new Point2f();
	public Point2f velocity = new Point2f();
	public Color color = new Color(Color.WHITE);
	private final float size;

	public ParticleSimple(float life, float size) {
		this.life = life;
		this.size = size;
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		position.mulAdd(velocity, dt);
	}

	@Override
	public void render(Batch batch) {
		// Alpha is scaled by life * 2, capped at 1: with 0.25 s of life left, it is halved.
		TINT.set(color).a *= Math.min(1, life * 2);
		// Runs through the star sprite's nine frames, 15 a second.
		SpriteManager.getSprite("star").render(batch, (int)(life * 15) % 9, position, size, size, TINT);
	}
}
