/*
 * Walks the title menu through each entry, checking the state a click leads to, and that Escape or
 * setState brings the game back to the title.
 */
package com.alvivio.game.act;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Input;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;

import org.junit.jupiter.api.Test;

class TitleMenuTest {
	
	private static GameState state(AlviVio game) {
		return Headless.field(game, "state");
	}
	
	/** Entry i of the menu is centred in the i-th quarter of the screen, 48 px up. */
	private static void choose(AlviVio game, int i, GameState expected) {
		// x = 160 + 320 i gives 160, 480, 800 and 1120, the centres of the four 320 px quarters of
		// the 1280 px screen.
		Headless.click(game, 160 + 320 * i, 48);
		assertEquals(expected, state(game));
	}
	
	@Test
	void eachEntryLeadsToItsStateAndBackToTheTitle() {
		AlviVio game = Headless.game();
		// The menu starts below the screen: a click where it rests does nothing yet.
		choose(game, 0, GameState.TITLE);
		// 18 frames, 0.3 s, let the menu come into place.
		Headless.frames(game, 18);
		
		choose(game, 2, GameState.OPTIONS);
		Headless.key(game, Input.Keys.ESCAPE);
		assertEquals(GameState.TITLE, state(game));
		// Back on the title, the last choice is forgotten.
		choose(game, 3, GameState.HIGHSCORE);
		Headless.key(game, Input.Keys.ESCAPE);
		assertEquals(GameState.TITLE, state(game));
		
		choose(game, 0, GameState.LEVELPLAY);
		// Level play is left through setState rather than Escape.
		game.setState(GameState.TITLE);
		choose(game, 1, GameState.FREEPLAY);
	}
}
