/*
 * Draws and drives a tiled button. updateTouch must run each frame with the input: it sets the
 * pressed look and runs the execute action on release. draw lays the frame out row by row from the
 * sprite's up or pressed group, then writes the text centred on the button.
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
 * A press button centred on its position, tileWidth tiles wide and two rows plus tileHeight tall,
 * drawn from the `button` sprite: group 0 when up, group 1 while pressed, each a 3x3 grid of
 * corner, edge and middle tiles. Its text is drawn on top, shrunk to fit.
 */
public class Button extends Actor {

	public final int id;
	protected String text;
	private final float scale;
	private final Vector2 pos;
	private final int tileWidth;
	private final int tileHeight;
	private final Sprite sprite;
	private Runnable execute;
	private boolean pressed;
	
	public Button(int id, float scale, String text, Vector2 pos, int tileWidth, int tileHeight) {
		this.id = id;
		this.scale = scale;
		this.text = text;
		this.pos = pos;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.sprite = SpriteManager.getSprite("button");
	}
	
	public Button withExecute(Runnable execute) {
		this.execute = execute;
		return this;
	}
	
	private float getButtonWidth() {
		return tileWidth * sprite.getSpriteWidth() * scale;
	}
	
	private float getButtonHeight() {
		// With tileHeight 0 the button is only its top and bottom rows: two tiles tall.
		return (tileHeight + 2) * sprite.getSpriteHeight() * scale;
	}
	
	/**
	 * Shows the button pressed while a touch is on it, and runs it when that touch is released over
	 * it.
	 */
	public void updateTouch(SimpleInput input) {
		boolean over = Math.abs(input.touchCurrentX - pos.x) < getButtonWidth() / 2.0f && Math.abs(input.touchCurrentY - pos.y) < getButtonHeight() / 2.0f;
		pressed = input.isTouched && over;
		
		// Only the position at release is checked, so a touch that slides onto the button and
		// lifts there also runs it.
		if (over && input.previouslyTouched && !input.isTouched) {
			execute.run();
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		int first = sprite.getGroup(pressed ? 1 : 0).start;
		int rows = tileHeight + 2;
		Vector2 corner = new Vector2();
		
		// Row 0 of a group is the top edge and row 2 the bottom; column 0 the left and 2 the right.
		for (int r = 0; r < rows; r++) {
			// The first and last rows use the top and bottom edge tiles, and every row between
			// repeats the middle row, which is how tileHeight makes the button taller.
			int row = r == 0 ? 0 : (r == rows - 1 ? 2 : 1);
			for (int c = 0; c < tileWidth; c++) {
				// Likewise for columns: with tileWidth 9 there is one left tile, seven middle
				// tiles and one right tile.
				int column = c == 0 ? 0 : (c == tileWidth - 1 ? 2 : 1);
				// Tile r is anchored r + 1 tile heights below the button's top.
				corner.set(pos.x - getButtonWidth() / 2.0f + c * sprite.getSpriteWidth() * scale,
						pos.y + getButtonHeight() / 2.0f - (r + 1) * sprite.getSpriteHeight() * scale);
				sprite.render(batch, first + row * 3 + column, corner, scale, scale, Color.WHITE);
			}
		}
		
		// Shrinks text wider than 90% of the button: a 144 px button and text 400 px wide at scale
		// 1 give 0.324, below a scale of 0.5.
		float textScale = Math.min(scale, getButtonWidth() * 0.9f / AlviVio.FONT.getStringWidth(text));
		Vector2 textPos = new Vector2(pos.x - AlviVio.FONT.getStringWidth(text) * textScale / 2.0f, pos.y);
		AlviVio.FONT.renderString(batch, textPos, 0, text, Color.WHITE, textScale);
	}
}
