/*
 * One reusable points label: start fixes a start point, a target and a starting scale, update ages
 * it and hides it after FLIGHT_TIME, and draw eases it toward the target.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;

/**
 * The points of one star flying from it to the score, shrinking on the way; invisible once there.
 */
public class FloatingPoints extends Actor {

	private static final float FLIGHT_TIME = 1.0f;
	
	private final Vector2 from = new Vector2();
	private final Vector2 at = new Vector2();
	private Vector2 to;
	private Color color;
	private int points;
	private float scale;
	private float time;
	
	/**
	 * Package-private, like start, so floaters are created and started from within this package,
	 * as FloatingPointsPool does.
	 */
	FloatingPoints() {
		setVisible(false);
	}
	
	void start(Vector2 from, Vector2 to, int points, Color color, float scale) {
		// a copy: the star moves on
		this.from.set(from);
		// Kept by reference, so the flight follows the target vector if it moves.
		this.to = to;
		this.points = points;
		this.color = color;
		this.scale = scale;
		time = 0;
		setVisible(true);
	}
	
	public int getPoints() {
		return points;
	}
	
	public void update(float dt) {
		time += dt;
		setVisible(time < FLIGHT_TIME);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// pow2In squares the fraction, starting slow and finishing fast.
		float t = Interpolation.pow2In.apply(Math.min(1, time / FLIGHT_TIME));
		// arrives at the score's own scale, 1
		float s = scale + (1 - scale) * t;
		String text = "" + points;
		// centred on its way, arriving with its left end on the score's
		at.set(from).lerp(to, t);
		at.x -= AlviVio.FONT.getStringWidth(text) * s / 2.0f * (1 - t);
		AlviVio.FONT.renderString(batch, at, 0, text, color, s);
	}
}
