/*
 * Checks the chomper and the stars outside the game loop. The title screen and a Practice subclass
 * are updated directly with hand-built SimpleInput, while Headless provides Gdx and the mocked
 * drag deltas. The tests cover talking on a click, eating on a fling, the effect of each star
 * kind, and the bite combo.
 */
package com.alvivio.game.agent.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvivio.game.Headless;
import com.alvivio.game.act.Practice;
import com.alvivio.game.act.TitleScreen;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.background.Background;
import com.alvivio.game.input.SimpleInput;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.magnos.particle.util.Spring;

class ChomperStarTest {

	private static final float DT = 1 / 60f;

	/** Practice with its protected parts in reach. */
	static class Game extends Practice {
		/**
		 * Defined in the test's package, so it can read Practice's protected fields.
		 */
		Chomper chomper() { return chomper; }
		List<Star> stars() { return stars; }
		int[] starCount() { return starCount; }
		Background background() { return background; }
	}

	/** A press at (x, y) on the title, then a release, then one more frame. */
	private static void click(TitleScreen title, float x, float y) {
		// The fields are set by hand instead of through preUpdate, so the touch stays exactly
		// where the test put it.
		SimpleInput in = new SimpleInput();
		in.isTouched = true;
		in.touchCurrentX = x;
		in.touchCurrentY = y;
		title.update(in, DT);
		// The second update sees a touch before and none now, which is a release.
		in.previouslyTouched = true;
		in.isTouched = false;
		title.update(in, DT);
		title.update(in, DT);
	}

	@Test
	void aClickOnTheChomperMakesItTalk() {
		Headless.game();
		TitleScreen title = new TitleScreen(0, 0);
		Chomper c = Headless.field(title, "chomper");
		c.setPos(300, 500);
		// One pixel width to the right of the chomper's position counts as outside it, so no talk;
		// (310, 490) counts as on it.
		click(title, 300 + c.getPixelWidth(), 500);
		assertFalse(Headless.<Float>field(c, "talkTime") > 0);
		c.setPos(300, 500);
		click(title, 310, 490);
		assertTrue(Headless.<Float>field(c, "talkTime") > 0);
		// Drawing runs against the mocked GL, and only has to not throw.
		title.draw();
	}

	@Test
	void aFlungChomperEatsAStarInItsWay() {
		Headless.game();
		Game p = new Game();
		Chomper c = p.chomper();
		Star s = p.stars().get(0);
		SimpleInput in = new SimpleInput();
		in.isTouched = true;
		in.touchCurrentX = c.getPos().x;
		in.touchCurrentY = c.getPos().y;
		// The drag comes through the Input mock's deltas. Screen y grows downward, so -20 points
		// up, which matches the assertion that the chomper moves right and up.
		Headless.deltaX = 30;
		Headless.deltaY = -20;
		p.updateGameplay(in, DT, true);
		// Zeroes the deltas, so later frames see no drag.
		Headless.release();
		in.previouslyTouched = true;
		in.isTouched = false;
		// The star is placed 45 px right and 30 px up, in the fling's direction, and held still.
		s.setPos(c.getPos().x + 45, c.getPos().y + 30);
		s.getVel().setZero();
		Vector2 start = c.getPos().cpy();
		// Up to 10 frames, stopping as soon as the star is being eaten.
		for (int i = 0; i < 10 && !s.isDying(); i++) {
			p.updateGameplay(in, DT, true);
		}
		assertTrue(c.getPos().x > start.x + 20 && c.getPos().y > start.y);
		assertTrue(s.isDying());
		assertEquals(1, p.starCount()[s.getCategory().index]);
	}

	/** Puts a star of the category on the chomper and runs one frame of play. */
	private static void feed(Game p, StarCategory category) {
		Star s = p.stars().get(0);
		// reset gives the star a new category; the loop repeats until it matches, so every
		// category must be reachable.
		do {
			s.reset();
		} while (s.getCategory() != category);
		s.setPos(p.chomper().getPos());
		// An empty SimpleInput means no touch on this frame.
		p.updateGameplay(new SimpleInput(), DT, true);
		assertTrue(s.isDying());
	}

	@Test
	void eachStarKindHasItsEffect() {
		Headless.game();
		Game p = new Game();
		Chomper c = p.chomper();
		Spring<?> spring = Headless.field(p.background(), "spring");
		feed(p, StarCategory.STAR_FIERY);
		assertTrue(c.isRocket());
		assertFalse(c.isSlow());
		// A fiery star leaves the background spring still, and a dark one sets it moving.
		assertEquals(0, spring.velocity.len());
		feed(p, StarCategory.STAR_DARK);
		assertTrue(c.isSlow());
		assertTrue(spring.velocity.len() > 0);
		feed(p, StarCategory.STAR_LEAFY);
		assertFalse(c.isSlow());
		p.draw();
	}

	@Test
	void threeQuickBitesMakeACombo() {
		Headless.game();
		Chomper c = new Chomper();
		Star s = new Star();
		assertFalse(c.bite(s));
		assertFalse(c.bite(s));
		assertTrue(c.bite(s));
		// the chain starts over, and a slow bite breaks it
		assertFalse(c.bite(s));
		// A 1.5 s gap between bites breaks the chain, so the next bite starts a new one, and two
		// more bites 0.5 s apart complete it.
		c.animate(1.5f);
		assertFalse(c.bite(s));
		c.animate(0.5f);
		assertFalse(c.bite(s));
		c.animate(0.5f);
		assertTrue(c.bite(s));
	}
}
