/*
 * Shows the level label and animates its move. reset sets the text and puts it back at the centre,
 * activateMove starts the clock, update advances it only while moving, and isPostMove reports when
 * the move is done. reset must come before the first draw, which needs the text.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;

/**
 * "LEVEL n": large at the screen's centre during the intro, then moving down to the bottom-left
 * corner, clear of the score, the star bar and the clock.
 */
public class LevelName extends Actor {

	private static final float INTRO_SCALE = 2.0f;
	private static final float CORNER_SCALE = 0.5f;
	private static final float MARGIN = 16;
	private static final float MOVE_TIME = 1.0f;
	
	private String text;
	private boolean moving;
	private float time;
	
	public void reset(int level) {
		text = "LEVEL " + level;
		setLevelNamePos();
	}
	
	public void setLevelNamePos() {
		moving = false;
		time = 0;
	}
	
	public void activateMove() {
		moving = true;
	}
	
	public boolean isPostMove() {
		return time >= MOVE_TIME;
	}
	
	public void update(float dt) {
		if (moving) {
			time += dt;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Smooth eases in and out, so the move starts and ends gently.
		float t = Interpolation.smooth.apply(Math.min(1, time / MOVE_TIME));
		// Halfway through, t is 0.5 and the scale is 1.25.
		float s = INTRO_SCALE + (CORNER_SCALE - INTRO_SCALE) * t;
		// the left end of the line, from centred on the screen to the corner
		Vector2 at = AlviVio.getTextCenter(text, INTRO_SCALE).lerp(new Vector2(MARGIN, MARGIN + AlviVio.FONT.getSpriteHeight() * CORNER_SCALE / 2), t);
		AlviVio.FONT.renderString(batch, at, 0, text, Color.WHITE, s);
	}
}
