/*
 * Configures SpriteFont with the two font sprite names and the character set. ALPHABET has 60
 * characters, matching the 10 by 6 grid.
 */
package com.alvivio.game.sprite;

/**
 * The game's font: one glyph per entry of SpriteFont's width table, on a 10x6 grid.
 */
public class AlviVioFont extends SpriteFont {
	public static final String ALPHABET = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ%&@#.,!()'?:;-+=/*<>$\"_";
	
	public AlviVioFont() {
		super("font", "font_border", 10, 6, ALPHABET);
	}
}
