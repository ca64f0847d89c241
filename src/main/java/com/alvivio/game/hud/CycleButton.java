/*
 * A Button whose own execute action steps through a fixed list of labels and reports each new
 * index to its listener.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.math.Vector2;

/**
 * A Button that shows one of its options; each click moves to the next one, wrapping, and tells its
 * listener the new option's index.
 */
public class CycleButton extends Button {

	public interface Listener {
		void onClick(CycleButton button, int index);
	}
	
	private final String[] options;
	private int index;
	private Listener listener;
	
	public CycleButton(final String[] options, int id, float scale, Vector2 pos, int tileWidth, int tileHeight) {
		super(id, scale, options[0], pos, tileWidth, tileHeight);
		this.options = options;
		withExecute(new Runnable() {
			@Override
			public void run() {
				// With three options, index 2 wraps to 0.
				withSelectedIndex((index + 1) % options.length);
				listener.onClick(CycleButton.this, index);
			}
		});
	}
	
	public CycleButton withListener(Listener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Sets index and text without calling the listener, so an initial value is shown without a
	 * click being reported.
	 */
	public CycleButton withSelectedIndex(int index) {
		this.index = index;
		this.text = options[index];
		return this;
	}
}
