/*
 * Plays level mode through Headless and reads Play's private fields by reflection. start enters
 * level play and runs the intro until the state is PLAY. frame sets the star positions each frame,
 * so a test can feed the chomper or starve it. The tests follow one level to its clear and one to
 * its failure.
 */
package com.alvivio.game.act;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;
import com.alvivio.game.act.Play.LevelState;
import com.alvivio.game.agent.character.Star;
import com.alvivio.game.background.Background;
import com.alvivio.game.hud.LevelName;
import com.alvivio.game.hud.Score;
import com.alvivio.game.hud.StarBar;
import com.alvivio.game.hud.StarTallier;

import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class PlayTest {

	private static LevelState state(Play play) {
		return Headless.field(play, "levelState");
	}
	
	private static int points(Play play) {
		return Headless.<Score>field(play, "score").getPoints();
	}
	
	/** Opens level play and runs its intro. */
	private static Play start(AlviVio game) {
		game.setState(GameState.LEVELPLAY);
		Play play = Headless.field(game, "levelPlay");
		// 151 frames at 1/60 s, a little over 2.5 s, let the intro end.
		Headless.frames(game, 151);
		assertEquals(LevelState.PLAY, state(play));
		return play;
	}
	
	/** One frame; when feeding, one star not being eaten is put on the chomper; the others far away. */
	private static void frame(AlviVio game, Play play, boolean feed) {
		// Only the first star that is not dying is fed. Every other star, and all of them when not
		// feeding, goes to (-500, 2000), off the screen.
		for (Star s : play.stars) {
			if (feed && !s.isDying()) {
				s.setPos(play.chomper.getPos());
				feed = false;
			} else {
				s.setPos(-500, 2000);
			}
		}
		Headless.frames(game, 1);
	}
	
	@Test
	void aClearedLevelIsTalliedAndLeadsToLevelTwo() {
		AlviVio game = Headless.game();
		Play play = start(game);
		StarBar bar = Headless.field(play, "starBar");
		LevelName name = Headless.field(play, "levelName");
		// Capped at 1000 frames, so a bar that never fills fails the assertion instead of hanging
		// the test.
		for (int i = 0; i < 1000 && !bar.isFull(); i++) {
			frame(game, play, true);
		}
		assertTrue(bar.isFull());
		// With feeding stopped, frames run until the level leaves PLAY.
		while (state(play) == LevelState.PLAY) {
			frame(game, play, false);
		}
		assertEquals(LevelState.OUTRO, state(play));
		assertTrue(name.isPostMove());
		// 70 frames, about 1.2 s, let the bonus reach the score.
		Headless.frames(game, 70);
		// a point a star until the bar was full, then the level-clear bonus flown to the score
		int points = IntStream.of(play.starCount).sum() + 200;
		assertEquals(points, points(play));
		// the first tap only finishes the count, the next one starts level 2
		StarTallier tallier = Headless.field(play, "starTallier");
		assertFalse(tallier.isReadyForNextLevel());
		// (640, 384) is the centre of the screen.
		Headless.click(game, 640, 384);
		assertTrue(tallier.isReadyForNextLevel());
		assertEquals(LevelState.OUTRO, state(play));
		Headless.click(game, 640, 384);
		assertEquals(2, (int)Headless.field(play, "level"));
		assertEquals(LevelState.INTRO, state(play));
		// Level 2 starts with a bar size of 300, and the points carry over.
		assertEquals(300, bar.size);
		assertFalse(name.isPostMove());
		assertEquals(points, points(play));
	}
	
	@Test
	void aFailedLevelEndsTheGameAndATapAfterItReturnsToTheTitle() {
		AlviVio game = Headless.game();
		Play play = start(game);
		// the background's drift and pulse advance by one frame's time a frame
		Background background = play.background;
		// The timer is read by reflection before and after three frames.
		float drift = Headless.<Float>field(background, "timer");
		for (int i = 0; i < 3; i++) {
			frame(game, play, true);
		}
		// Three frames of 1/60 s each, compared within 1e-4.
		assertEquals(drift + 3 / 60f, Headless.<Float>field(background, "timer"), 1e-4f);
		while (state(play) == LevelState.PLAY) {
			frame(game, play, false);
		}
		assertEquals(LevelState.GAMEOVER, state(play));
		// Only the three stars fed above scored.
		assertEquals(3, points(play));
		// A tap right after game over is ignored. After 240 more frames, 4 s, a tap returns to the
		// title and clears the score.
		Headless.click(game, 640, 384);
		assertEquals(LevelState.GAMEOVER, state(play));
		Headless.frames(game, 240);
		Headless.click(game, 640, 384);
		assertEquals(GameState.TITLE, Headless.field(game, "state"));
		assertEquals(0, points(play));
	}
}
