/*
 * Checks Clock.getTimeString: hours and minutes appear only once reached, and minutes are
 * zero-padded when hours show. The tenth is cut rather than rounded, so 65.25 gives 1:05.2, not
 * 1:05.3.
 */
package com.alvivio.game.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alvivio.game.Headless;
import com.alvivio.game.sprite.SpriteManager;

import org.junit.jupiter.api.Test;

class ClockTest {

	@Test
	void timeStringShowsOnlyTheUnitsInUseAndOneTruncatedDecimal() {
		Headless.start();
		SpriteManager.loadAllSprites();
		// The sprites are loaded just before, so the clock is built with them in place.
		Clock clock = new Clock(true);
		assertEquals("01:02:05.5", clock.getTimeString(3725.5f));
		assertEquals("01:00:05.0", clock.getTimeString(3605f));
		assertEquals("01:00:00.0", clock.getTimeString(3600f));
		assertEquals("1:05.2", clock.getTimeString(65.25f));
		assertEquals("10:00.0", clock.getTimeString(600f));
		assertEquals("5.0", clock.getTimeString(5f));
	}
}
