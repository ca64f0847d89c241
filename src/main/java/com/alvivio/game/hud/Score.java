/*
 * Keeps the running point total and draws it as white text that swells briefly each time points
 * are added; clear zeroes only the total.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;

/**
 * The points of the game, drawn from its position (the left end of the line); it swells a moment
 * whenever points are added.
 */
public class Score extends Pulser {

	private final Vector2 pos;
	private int points;
	
	public Score(Vector2 pos) {
		this.pos = pos;
	}
	
	public void clear() {
		points = 0;
	}
	
	public void add(int points) {
		this.points += points;
		// Every add restarts the pulse: it lasts 0.25 s and reaches 1.2 times size after 0.125 s.
		engagePulse(PulseEquationType.PARABOLIC, 0.25f, 1.2f);
	}
	
	public int getPoints() {
		return points;
	}
	
	public Vector2 getPos() {
		return pos;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The pulse's multiplier is used directly as the text scale.
		AlviVio.FONT.renderString(batch, pos, 0, "" + points, Color.WHITE, getSizeMultipler());
	}
}
