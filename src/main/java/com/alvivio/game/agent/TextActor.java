/*
 * Draws a fixed line of text in the game font at a base scale times the Pulser's size multiplier,
 * optionally centred on its x.
 */
package com.alvivio.game.agent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.hud.Pulser;

/**
 * A line of text in the game font, grown by its pulse. A centred line is centred on its position's
 * x; the short forms centre it on the screen.
 */
public class TextActor extends Pulser {

	private final String text;
	private final Vector2 pos;
	private final Color color;
	private final float scale;
	private final boolean centred;
	
	public TextActor(String text) {
		this(text, Color.WHITE);
	}
	
	public TextActor(String text, Color color) {
		this(text, new Vector2(AlviVio.getWidth() / 2.0f, AlviVio.getHeight() / 2.0f), color, 1.0f, true);
	}
	
	public TextActor(String text, Vector2 pos, Color color, float scale, boolean centred) {
		this.text = text;
		// The vector is kept, not copied, so moving it moves the text.
		this.pos = pos;
		this.color = color;
		this.scale = scale;
		this.centred = centred;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float s = scale * getSizeMultipler();
		// A copy, so centring never shifts the stored position.
		Vector2 at = new Vector2(pos);
		if (centred) {
			// Shifts left by half the drawn width: text 200 px wide at s = 1.5 moves 150 px.
			at.x -= AlviVio.FONT.getStringWidth(text) * s / 2.0f;
		}
		AlviVio.FONT.renderString(batch, at, 0, text, color, s);
	}
}
