/*
 * Drives a headless game into level play and tells paused from running by the act's private timer.
 * runs reads that timer from BaseAct by reflection and reports whether it grows over ten frames.
 * The test then walks through the popup: Escape opens it, a click off the buttons leaves it
 * paused, and both Resume and a second Escape unpause. Quit returns the game to the title state.
 */
package com.alvivio.game.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;
import com.alvivio.game.act.BaseAct;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class PausePopupTest {

	/** Whether the current act's timer advances over 10 frames. */
	private static boolean runs(AlviVio game) throws ReflectiveOperationException {
		// timer is declared on BaseAct, so getDeclaredField looks it up there rather than on the
		// act's own subclass.
		Field timer = BaseAct.class.getDeclaredField("timer");
		timer.setAccessible(true);
		Object act = Headless.field(game, "act");
		float before = timer.getFloat(act);
		Headless.frames(game, 10);
		// The test needs strict growth: a timer that stays still counts as paused.
		return timer.getFloat(act) > before;
	}

	@Test
	void escapePausesLevelPlayAndThePopupResumesOrQuitsToTheTitle() throws ReflectiveOperationException {
		AlviVio game = Headless.game();
		game.setState(GameState.LEVELPLAY);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		// A click at 100,100 is expected to miss both buttons, so the game stays paused.
		Headless.click(game, 100, 100);
		assertFalse(runs(game));
		Headless.click(game, PausePopup.RESUME_POS.x, PausePopup.RESUME_POS.y);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		// The second Escape is expected to close the popup, since the following check finds the
		// timer running.
		Headless.key(game, Input.Keys.ESCAPE);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		Headless.click(game, PausePopup.QUIT_POS.x, PausePopup.QUIT_POS.y);
		assertEquals(GameState.TITLE, Headless.field(game, "state"));
	}
}
