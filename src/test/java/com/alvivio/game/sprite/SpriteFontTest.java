/*
 * Checks AlviVioFont's width and line-wrapping arithmetic against its fixed glyph widths. One font
 * is built in load and shared by both tests. A second instance built in the first test shows that
 * padding does not build up across fonts.
 */
package com.alvivio.game.sprite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alvivio.game.Headless;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpriteFontTest {

	private static SpriteFont font;

	@BeforeAll
	static void load() {
		Headless.start();
		font = new AlviVioFont();
	}

	@Test
	void widthsArePaddedOncePerFontAndSkipUnmappedCharacters() {
		// I is 14 wide and A 74, each padded by 12; '~' is not in the alphabet.
		assertEquals(26, new AlviVioFont().getStringWidth("I"));
		// The shared font and a fresh one both give 26 for I, 14 plus one 12 of padding. This
		// shows the padding is added once per font, not again each time a font is built.
		assertEquals(26, font.getStringWidth("I"));
		// The unmapped '~' adds 0, so the total is A's 86 plus I's 26.
		assertEquals(86 + 26, font.getStringWidth("A~I"));
		assertEquals(0, font.getStringWidth(null));
	}

	@Test
	void linesWrapBeforeAWordThatWouldCrossTheLimit() {
		// Each A advances 86: "AAA" is 258, and " AAA" after it would reach 624.
		assertEquals(Arrays.asList("AAA", "AAA"), font.parseStringLines("AAA AAA", 400, 1));
		// From the numbers above, the space advances 624 - 258 - 258 = 108. A limit of 0 turns
		// wrapping off, so the whole string stays on one line.
		assertEquals(Collections.singletonList("AAA AAA"), font.parseStringLines("AAA AAA", 0, 1));
		// Scale 0.5 halves the 624 to 312, which fits under 400.
		assertEquals(Collections.singletonList("AAA AAA"), font.parseStringLines("AAA AAA", 400, 0.5f));
		// A word longer than the line breaks after the glyph that crosses it.
		assertEquals(Arrays.asList("AAA", "AAA"), font.parseStringLines("AAAAAA", 200, 1));
		// Newlines split lines, and the trailing one adds no empty last line.
		assertEquals(Arrays.asList("AB", "C"), font.parseStringLines("AB\nC\n", 0, 1));
		assertNull(font.parseStringLines(null, 0, 1));
		assertEquals(0, font.getStringLineCount("", 100, 1));
		// 258 + 108 + 172 = 538 passes 400, so AA wraps and the longest line is the 258 of AAA.
		assertEquals(258, font.getLongestLineWidth("AAA AA", 400, 1));
	}
}
