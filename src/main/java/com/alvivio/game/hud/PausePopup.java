/*
 * Shows a darkened full-screen pause overlay with a label and two buttons, and reports what ended
 * the pause. A non-null label is the whole paused flag: pause sets it, reset clears it, and
 * isPaused and draw read it. Each frame the owner calls update with that frame's input. The
 * buttons' Runnables write the shared state field, which update clears first, then returns,
 * unpausing when it is set. draw renders nothing unless paused.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

/**
 * The pause screen: a dark veil over the act with a label and the RESUME and QUIT buttons, drawn
 * only while paused.
 */
public class PausePopup extends Actor {

	public enum PauseState { RESUME, QUIT }

	/**
	 * Fixed when the class loads, from AlviVio.getWidth(). Both buttons are centred horizontally,
	 * with RESUME 128 px above QUIT.
	 */
	static final Vector2 RESUME_POS = new Vector2(AlviVio.getWidth() / 2.0f, 384);
	static final Vector2 QUIT_POS = new Vector2(AlviVio.getWidth() / 2.0f, 256);
	private static final float LABEL_SCALE = 2.0f;
	private static final Color VEIL = new Color(0, 0, 0, 0.7f);

	private final Sprite background = SpriteManager.getSprite("pause_background");
	/**
	 * The Runnable only records the choice in state; update reads it, returns it and unpauses.
	 */
	private final Button resume = new Button(0, 0.75f, "RESUME", RESUME_POS, 8, 0).withExecute(new Runnable() {
		@Override
		public void run() {
			state = PauseState.RESUME;
		}
	});
	private final Button quit = new Button(1, 0.75f, "QUIT", QUIT_POS, 8, 0).withExecute(new Runnable() {
		@Override
		public void run() {
			state = PauseState.QUIT;
		}
	});
	/** null while not paused */
	private String label;
	/**
	 * Written only during update, by the back-key check and by the two button Runnables.
	 */
	private PauseState state;

	public void pause() {
		pause("PAUSED");
	}

	public void pause(String label) {
		this.label = label;
	}

	public boolean isPaused() {
		return label != null;
	}

	public void reset() {
		label = null;
	}

	/**
	 * @return RESUME on back or a click on RESUME, QUIT on a click on QUIT (either unpauses), else
	 *         null
	 */
	public PauseState update(SimpleInput input, float elapsedTime) {
		// Set before the buttons run, so a value left from an earlier frame never comes back. A
		// button's Runnable, running inside updateTouch, then overwrites it.
		state = input.backButtonClick ? PauseState.RESUME : null;
		resume.updateTouch(input);
		quit.updateTouch(input);
		if (state != null) {
			reset();
		}
		return state;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isPaused()) {
			// Scales the sprite by screen size over sprite size so it covers the whole screen,
			// tinted black at 0.7 alpha to dim the act behind.
			background.render(batch, 0, new Vector2(AlviVio.getWidth() / 2.0f, AlviVio.getHeight() / 2.0f),
					(float)AlviVio.getWidth() / background.getSpriteWidth(), (float)AlviVio.getHeight() / background.getSpriteHeight(), VEIL);
			// The label is centred at double size, then lifted 176 px above the centre.
			AlviVio.FONT.renderString(batch, AlviVio.getTextCenter(label, LABEL_SCALE).add(0, 176), 0, label, Color.WHITE, LABEL_SCALE);
			resume.draw(batch, parentAlpha);
			quit.draw(batch, parentAlpha);
		}
	}
}
