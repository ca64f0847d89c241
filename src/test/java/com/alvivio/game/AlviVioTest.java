/*
 * Checks that a headless game starts on the title and stays there for 120 frames, two seconds at
 * the mocked 1/60 s, with no input.
 */
package com.alvivio.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AlviVioTest {

	@Test
	void startsOnTheTitleAndRunsFrames() {
		AlviVio game = Headless.game();
		Headless.frames(game, 120);
		assertEquals(GameState.TITLE, Headless.<GameState>field(game, "state"));
	}
}
