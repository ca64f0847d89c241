/*
 * Captures one frame's pointer and back-key state for the game to read. preUpdate must run at the
 * start of each frame, before anything reads the fields, and postUpdate at the end.
 */
package com.alvivio.game.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The touch and back-button state of one frame, in world coordinates.
 */
public class SimpleInput {

	public boolean isTouched;
	public boolean previouslyTouched;
	public float touchCurrentX;
	public float touchCurrentY;
	public boolean backButtonClick;
	
	private final Vector2 touch = new Vector2();
	
	public void preUpdate(Viewport viewport) {
		// Saved before isTouched is refreshed, so previouslyTouched && !isTouched marks a release
		// on exactly one frame.
		previouslyTouched = isTouched;
		isTouched = Gdx.input.isTouched();
		// Screen pixels, with y pointing down, become world coordinates through the viewport.
		viewport.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY()));
		touchCurrentX = touch.x;
		touchCurrentY = touch.y;
		backButtonClick = Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE);
	}
	
	public void postUpdate() {
		// Between frames, the key reads as not pressed.
		backButtonClick = false;
	}
}
