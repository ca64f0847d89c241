/*
 * Drives the options screen with real clicks and checks StarSettings afterwards. The settings are
 * static and shared across tests.
 */
package com.alvivio.game.act;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;
import com.alvivio.game.StarSettings;
import com.alvivio.game.highscore.HighScore;
import com.alvivio.game.hud.Button;

import java.util.List;

import org.junit.jupiter.api.Test;

class OptionsScreenTest {
	
	@Test
	void eachRowChangesItsSettingAndANewScreenShowsIt() {
		// Called before the setters, so Gdx is ready when they run.
		Headless.start();
		StarSettings.setAdvertisements(true);
		StarSettings.setVolume(2);
		StarSettings.setHud(true);
		StarSettings.setVibration(false);
		AlviVio game = Headless.game();
		game.setState(GameState.OPTIONS);
		
		// Clicks the rows at y 704, 576, 448 and 320, one per setting, from top to bottom.
		for (int y = 704; y >= 320; y -= 128) {
			Headless.click(game, 640, y);
		}
		assertFalse(StarSettings.hasAdvertisements());
		assertEquals(3, StarSettings.getVolume());
		assertFalse(StarSettings.hasHud());
		assertTrue(StarSettings.hasVibration());
		
		// A new OptionsScreen builds its buttons from the current settings. Each button's index
		// shows its choice: 1 for each flag that was toggled and 3 for the volume.
		List<Button> buttons = Headless.field(new OptionsScreen(), "buttons");
		int[] shown = new int[4];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = Headless.field(buttons.get(i), "index");
		}
		assertArrayEquals(new int[] { 1, 3, 1, 1 }, shown);
	}
	
	@Test
	void clearScoresEmptiesTheList() {
		AlviVio game = Headless.game();
		StarSettings.addScore(new HighScore("ANN", 500, 2));
		game.setState(GameState.OPTIONS);
		// The row at y 64 lies below the four setting rows.
		Headless.click(game, 640, 64);
		assertTrue(StarSettings.getHighScores().isEmpty());
	}
}
