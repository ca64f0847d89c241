/*
 * Draws the practice tally: the score as text, then a row of small tinted stars, each followed by
 * its category's count. The score counts only incrementScore calls. The counts come wholly from
 * the array handed in at construction or in update, and that array is kept by reference, so the
 * owner's later writes show.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

/**
 * The stars eaten in practice, at the top left: the total, and below it a small star of each
 * category's colour with that category's count.
 */
public class ScorePractice extends Actor {
	
	private static final float MARGIN = 32;
	private static final float SMALL = 0.5f;
	/** room for a 32 px star and three digits at half size */
	private static final float STEP = 136;
	
	private final Sprite star = SpriteManager.getSprite("star");
	private final Vector2 at = new Vector2();
	/**
	 * Must hold an entry for every category index, or the lookup in draw fails.
	 */
	private int[] starCount;
	private int score;
	
	public ScorePractice(int[] starCount) {
		this.starCount = starCount;
	}
	
	public void reset() {
		score = 0;
		// The owner hands over its new counts on the next update; until then show none.
		starCount = new int[starCount.length];
	}
	
	public void incrementScore() {
		score++;
	}
	
	public void update(float dt, int[] starCount) {
		this.starCount = starCount;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The same line as the digital clock at the top right.
		at.set(MARGIN, AlviVio.getHeight() - 64);
		AlviVio.FONT.renderString(batch, at, 0, "" + score, Color.WHITE);
		
		for (StarCategory c : StarCategory.CATEGORIES) {
			// Category i's star sits at x = 48 + 136 i. For index 2 that is 320, and its count
			// starts 24 px to the right, at 344.
			at.set(MARGIN + STEP * c.index + 16, AlviVio.getHeight() - 128);
			star.render(batch, 0, at, SMALL, SMALL, c.color);
			at.x += 24;
			AlviVio.FONT.renderString(batch, at, 0, "" + starCount[c.index], Color.WHITE, SMALL);
		}
	}
}
