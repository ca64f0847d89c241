/*
 * Counts up, for each star category, the stars eaten in a level. setupOutro hands over the counts
 * and zeroes the clock. update advances the clock, or skips to the end on a release. draw shows
 * each count scaled by the clock's progress, and isReadyForNextLevel tells the owner when the
 * count is complete. setupOutro must run before the first draw.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

/**
 * The outro's tally: a star of each category's colour across the screen's middle, each with the
 * count of that category eaten in the level, counting up from 0 over a while or at once on a tap.
 */
public class StarTallier extends Actor {

	private static final float TALLY_TIME = 2.0f;
	/** from one category's star to the next */
	private static final float STEP = 256;
	
	private final Sprite star = SpriteManager.getSprite("star");
	private final Vector2 at = new Vector2();
	private int[] starCount;
	private float time;
	
	public void setupOutro(int[] starCount) {
		this.starCount = starCount;
		time = 0;
	}
	
	public void update(float dt, SimpleInput input) {
		// A release means a touch last frame and none now. It sets time straight to TALLY_TIME so
		// the counts show in full, and later frames keep adding to that.
		time = input.previouslyTouched && !input.isTouched ? TALLY_TIME : time + dt;
	}
	
	public boolean isReadyForNextLevel() {
		return time >= TALLY_TIME;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The fraction of each count shown: a count of 10 at 0.5 s gives 0.25, so 2.5, which the
		// cast truncates to 2.
		float shown = Math.min(1, time / TALLY_TIME);
		for (StarCategory c : StarCategory.CATEGORIES) {
			// The offsets index - 1.5 run from -1.5 to 1.5 for indices 0 to 3, spacing the stars
			// 256 apart about the middle. With width 1280, index 0 sits at 640 - 384 - 48 = 208.
			at.set(AlviVio.getWidth() / 2.0f + STEP * (c.index - 1.5f) - 48, AlviVio.getHeight() / 2.0f);
			star.render(batch, 0, at, c.color);
			at.x += star.getSpriteWidth() / 2.0f;
			AlviVio.FONT.renderString(batch, at, 0, "" + (int)(starCount[c.index] * shown), Color.WHITE);
		}
	}
}
