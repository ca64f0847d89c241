/*
 * Runs the title menu. Its four Buttons share position vectors that update raises each frame until
 * they rest, and each button's action records its state, which update returns in that frame only.
 * draw calls each button's draw itself.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.input.SimpleInput;

/**
 * The title menu: a row of buttons along the bottom of the screen that slides up from below after
 * each reset.
 */
public class MenuSlider extends Actor {
	
	private static final String[] TEXT = { "PLAY", "PRACTICE", "OPTIONS", "HIGH SCORES" };
	/**
	 * Parallel to TEXT: entry i opens STATES[i].
	 */
	private static final GameState[] STATES = { GameState.LEVELPLAY, GameState.FREEPLAY, GameState.OPTIONS, GameState.HIGHSCORE };
	/** Button centres: hidden below the screen, then at rest; the slide takes (48 + 40) / 480 s. */
	private static final float HIDDEN_Y = -40, REST_Y = 48, SLIDE_SPEED = 480;
	
	private final Vector2[] positions = new Vector2[TEXT.length];
	private final Button[] buttons = new Button[TEXT.length];
	private GameState chosen;
	
	public MenuSlider() {
		// Each button is centred in its quarter of the screen.
		float cell = AlviVio.getWidth() / (float)TEXT.length;
		for (int i = 0; i < TEXT.length; i++) {
			final GameState state = STATES[i];
			positions[i] = new Vector2(cell * (i + 0.5f), HIDDEN_Y);
			buttons[i] = new Button(i, 0.5f, TEXT[i], positions[i], 9, 0).withExecute(new Runnable() {
				@Override
				public void run() {
					chosen = state;
				}
			});
		}
	}
	
	public void reset() {
		for (Vector2 p : positions) {
			p.y = HIDDEN_Y;
		}
	}
	
	/**
	 * @return the state of the entry released over this frame, else TITLE
	 */
	public GameState update(SimpleInput input, float elapsedTime) {
		// Reset each frame, so a choice is reported only in the frame of its release.
		chosen = GameState.TITLE;
		for (int i = 0; i < buttons.length; i++) {
			// The buttons keep these vectors, so moving them moves the buttons.
			positions[i].y = Math.min(REST_Y, positions[i].y + SLIDE_SPEED * elapsedTime);
			buttons[i].updateTouch(input);
		}
		return chosen;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (Button b : buttons) {
			b.draw(batch, parentAlpha);
		}
	}
}
