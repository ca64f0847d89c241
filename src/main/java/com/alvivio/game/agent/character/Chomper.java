/*
 * Simulates and draws the player's character. update reads the touch, counts down the rocket and
 * slow timers and applies gravity, drag and a speed factor; enforceBounds keeps it inside a given
 * area with lossy bounces; animate advances the clocks for the body loop, the bite mouth and the
 * speech bubble. bite tracks a chain of quick bites, and render stacks body, mouth and bubble
 * under a tint that shows the active effect.
 */
package com.alvivio.game.agent.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.act.BaseGamePlay;
import com.alvivio.game.agent.Agent;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sound.SoundManager;
import com.alvivio.game.sprite.AnimationGroup;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

/**
 * The player's star eater: a body and a mouth that falls, bounces off the screen's edges, is
 * flung by the player, bites stars and, on the title, talks when clicked.
 */
public class Chomper extends Agent {

	private static final String[] LINES = { "HELLO!", "CHOMP CHOMP!", "FEED ME STARS!", "I AM HUNGRY!" };
	private static final float ROCKET_TIME = 3, ROCKET_SPEED = 1.75f;
	private static final float SLOW_TIME = 3, SLOW_SPEED = 0.5f;
	/** per-frame velocity kept against air drag, and on a bounce */
	private static final float DRAG = 0.99f, BOUNCE = 0.6f;
	/** slower than this (px a frame) into a wall it stops there instead of bouncing */
	private static final float REST = 2;
	/** bites each within COMBO_TIME of the one before; the COMBO_BITES-th makes a combo */
	private static final float COMBO_TIME = 1;
	private static final int COMBO_BITES = 3;
	private static final float TALK_TIME = 3, TEXT_SCALE = 0.5f;

	private final Sprite mouth = SpriteManager.getSprite("chomper_mouth");
	private final Sprite bubble = SpriteManager.getSprite("speech_bubble");
	private final Vector2 at = new Vector2();
	private int mouthFrame;
	private float animTime;
	/**
	 * Starts at COMBO_TIME so the first bite never continues a chain.
	 */
	private float sinceBite = COMBO_TIME;
	private int chain;
	private float rocketTime, slowTime, talkTime;
	private String line;
	private boolean engaged, clicked;

	public Chomper() {
		super(SpriteManager.getSprite("chomper_body"));
	}

	public void reset() {
		pos.set(AlviVio.getWidth() / 2.0f, AlviVio.getHeight() / 2.0f);
		vel.setZero();
		rocketTime = slowTime = talkTime = 0;
		engaged = true;
		clicked = false;
		setVisible(false);
	}

	public void update(SimpleInput input, float dt) {
		// A click is a touch that began this frame inside the body's box.
		clicked = input.isTouched && !input.previouslyTouched && Math.abs(input.touchCurrentX - pos.x) < getPixelWidth() / 2
				&& Math.abs(input.touchCurrentY - pos.y) < getPixelHeight() / 2;
		// Frames elapsed at 60 fps, so per-frame constants keep their speed at any frame rate: f
		// is 1 at 1/60 s and 2 at 1/30 s.
		float f = dt * 60;
		rocketTime -= dt;
		slowTime -= dt;
		// Drag is raised to f, so two frames at 60 fps and one at 30 fps both keep 0.99 squared,
		// about 0.98, of the velocity.
		vel.mulAdd(BaseGamePlay.GRAVITY, f).scl((float)Math.pow(DRAG, f));
		// Rocket wins when both timers run; the factor scales the distance moved, not the stored
		// velocity.
		pos.mulAdd(vel, f * (isRocket() ? ROCKET_SPEED : isSlow() ? SLOW_SPEED : 1));
	}

	/** The body loops its group 1; the mouth plays its group 2 once after a bite, else shows group 0. */
	public void animate(float dt) {
		animTime += dt;
		// sinceBite only advances here, so animate must run every frame for a bite chain to
		// expire.
		sinceBite += dt;
		talkTime -= dt;
		AnimationGroup body = sprite.getGroup(1), bite = mouth.getGroup(2);
		frame = body.start + (int)(animTime * 10) % body.getLength();
		int b = (int)(sinceBite * 20);
		// The bite group plays at 20 frames a second from the last bite, after which the mouth
		// rests on group 0's first frame.
		mouthFrame = b < bite.getLength() ? bite.start + b : mouth.getGroup(0).start;
	}

	public boolean enforceBounds(float width, float height) {
		float hw = getPixelWidth() / 2, hh = getPixelHeight() / 2;
		boolean hit = false;
		if (pos.x < hw || pos.x > width - hw) {
			// Speed is read before the bounce changes it, so a slow drift into a wall reports no
			// hit.
			hit = Math.abs(vel.x) >= REST;
			vel.x = bounce(vel.x, pos.x < hw);
			pos.x = MathUtils.clamp(pos.x, hw, width - hw);
		}
		if (pos.y < hh || pos.y > height - hh) {
			hit |= Math.abs(vel.y) >= REST;
			vel.y = bounce(vel.y, pos.y < hh);
			pos.y = MathUtils.clamp(pos.y, hh, height - hh);
		}
		return hit;
	}

	/** The velocity off a wall: away from it with some loss, or none when too slow to bounce. */
	private static float bounce(float v, boolean lowWall) {
		// At vx = -10 on the left wall the result is +6; at -1.5 it is 0, and the chomper stays
		// against the wall.
		float out = Math.abs(v) < REST ? 0 : Math.abs(v) * BOUNCE;
		return lowWall ? out : -out;
	}

	public void shoot(float vx, float vy) {
		vel.set(vx, vy);
	}

	public boolean isEngaged() {
		return engaged;
	}

	public void setEngaged(boolean engaged) {
		this.engaged = engaged;
	}

	public void rocket() {
		rocketTime = ROCKET_TIME;
	}

	public boolean isRocket() {
		return rocketTime > 0;
	}

	public void slow() {
		slowTime = SLOW_TIME;
	}

	public boolean isSlow() {
		return slowTime > 0;
	}

	public void heal() {
		slowTime = 0;
	}

	/** Returns true on a combo; the chain then starts over. */
	public boolean bite(Star star) {
		SoundManager.play("bite.wav");
		// Bites at 0, 0.5 and 0.9 s give chain 1, 2 and 3, a combo; a gap of a second or more
		// restarts the chain at 1.
		chain = sinceBite < COMBO_TIME ? chain + 1 : 1;
		sinceBite = 0;
		if (chain < COMBO_BITES) {
			return false;
		}
		chain = 0;
		return true;
	}

	/** A press on the chomper in the last update. */
	public boolean wasClicked() {
		return clicked;
	}

	public void talk() {
		line = LINES[MathUtils.random(LINES.length - 1)];
		talkTime = TALK_TIME;
	}

	@Override
	public void render(Batch batch) {
		// A rocket shows fiery, a slowdown dark, otherwise the actor's own colour.
		Color tint = isRocket() ? StarCategory.STAR_FIERY.color : isSlow() ? StarCategory.STAR_DARK.color : getColor();
		sprite.render(batch, frame, pos, size, size, tint);
		mouth.render(batch, mouthFrame, pos, size, size, tint);
		if (talkTime > 0) {
			renderBubble(batch);
		}
	}

	/** A 9-slice bubble (group 0 of speech_bubble) around the line, above the chomper, with a tail (group 2). */
	private void renderBubble(Batch batch) {
		// c is one bubble tile, used as the border size; w and h are the text's drawn size.
		float c = bubble.getSpriteWidth(), w = AlviVio.FONT.getStringWidth(line) * TEXT_SCALE, h = AlviVio.FONT.getSpriteHeight() * TEXT_SCALE;
		// x keeps the whole bubble, text plus two borders, on screen; y sets the lowest row one
		// tile above the chomper's top.
		float x = MathUtils.clamp(pos.x - w / 2 - c, 0, AlviVio.getWidth() - w - 2 * c), y = pos.y + getPixelHeight() / 2 + c;
		float[] xs = { x, x + c, x + c + w }, ys = { y + c + h, y + c, y }, sx = { 1, w / c, 1 }, sy = { 1, h / c, 1 };
		for (int i = 0; i < 9; i++) {
			// i % 3 picks the column and i / 3 the row, top row first; only the middle column and
			// row stretch, so with c = 16 and w = 160 the middle tiles widen tenfold.
			bubble.render(batch, i, at.set(xs[i % 3], ys[i / 3]), sx[i % 3], sy[i / 3], Color.WHITE);
		}
		bubble.render(batch, bubble.getGroup(2).start + 1, at.set(pos.x - c / 2, y - c), Color.WHITE);
		AlviVio.FONT.renderString(batch, at.set(x + c, y + c + h / 2), 0, line, Color.BLACK, TEXT_SCALE);
	}
}
