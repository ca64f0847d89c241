/*
 * Moves and recycles one falling star. A live star falls under gravity with its speed capped,
 * enforceFloor hides one that leaves the bottom, and eaten starts a dying phase that shrinks it
 * toward the bite. Once hidden, update calls reset, which picks a new category, size and spawn
 * point above the screen.
 */
package com.alvivio.game.agent.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.act.BaseGamePlay;
import com.alvivio.game.agent.Agent;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.sprite.AnimationGroup;
import com.alvivio.game.sprite.SpriteManager;

/**
 * A twinkling star of some category that falls from the top to be eaten. Once eaten or fallen it
 * is hidden until it comes back.
 */
public class Star extends Agent {

	/** fastest fall, px a frame: the screen's height in about 2.5 s */
	private static final float MAX_FALL = 5;
	private static final float DIE_TIME = 0.3f;

	private StarCategory category = StarCategory.STAR_NORMAL;
	private final Vector2 eatenAt = new Vector2();
	private float dieTime, twinkle;
	private boolean beRed;

	public Star() {
		super(SpriteManager.getSprite("star"));
	}

	/** Mostly a plain star, one in ten each of the others; fiery after a combo. */
	public void reset() {
		// beRed, set by eaten, forces the next star fiery; random(2) gives 0 to 2, so 1 plus it
		// covers the three coloured kinds.
		category = beRed ? StarCategory.STAR_FIERY : MathUtils.random() < 0.7f ? StarCategory.STAR_NORMAL : StarCategory.CATEGORIES[1 + MathUtils.random(2)];
		beRed = false;
		dieTime = 0;
		size = MathUtils.random(0.4f, 1);
		float r = getPixelWidth() / 2;
		// x keeps the star fully on screen; y starts it above the top by up to half a screen more,
		// so stars arrive spread out.
		pos.set(MathUtils.random(r, AlviVio.getWidth() - r), AlviVio.getHeight() + r + MathUtils.random(AlviVio.getHeight() / 2f));
		vel.setZero();
		twinkle = MathUtils.random(1f);
		setVisible(true);
	}

	/** A hidden star comes back only while play is permitted. */
	public void update(float dt, boolean permitPlay) {
		float f = dt * 60;
		if (dieTime > 0) {
			// the remaining way to the eaten point and to nothing, in equal steps over DIE_TIME
			float k = Math.min(1, dt / dieTime);
			pos.lerp(eatenAt, k);
			// Over DIE_TIME 0.3 with dt 0.1, k runs 1/3, 1/2, then 1, ending exactly at the eaten
			// point with size 0.
			size -= size * k;
			dieTime -= dt;
			if (dieTime <= 0) {
				setVisible(false);
			}
		}
		else if (isVisible()) {
			vel.mulAdd(BaseGamePlay.GRAVITY_STAR, f);
			// Falling is negative y, so only the downward speed is capped.
			vel.y = Math.max(vel.y, -MAX_FALL);
			pos.mulAdd(vel, f);
		}
		if (!isVisible() && permitPlay) {
			// Runs in the same call that hid it, so a star can respawn in the frame it finishes
			// dying.
			reset();
		}
		twinkle += dt;
		AnimationGroup g = sprite.getGroup(0);
		frame = g.start + (int)(twinkle * 12) % g.getLength();
	}

	public void enforceFloor() {
		// Hidden once its top edge is below y 0.
		if (pos.y < -getPixelHeight() / 2) {
			setVisible(false);
		}
	}

	public void eaten(Vector2 pos, boolean beRedNext) {
		eatenAt.set(pos);
		dieTime = DIE_TIME;
		beRed = beRedNext;
	}

	public boolean isDying() {
		return dieTime > 0;
	}

	public StarCategory getCategory() {
		return category;
	}

	public float getSize() {
		return size;
	}

	@Override
	public Color getColor() {
		return category.color;
	}
}
