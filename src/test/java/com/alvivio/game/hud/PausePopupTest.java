package com.alvivio.game.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.Headless;
import com.alvivio.game.act.BaseAct;
import com.alvivio.game.particle.Particles;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.magnos.particle.ExpirableList;
import org.magnos.particle.ParticleSystem;
import org.magnos.particle.util.Spring;

class PausePopupTest {

	/** Whether the current act's timer advances over 10 frames. */
	private static boolean runs(AlviVio game) throws ReflectiveOperationException {
		Field timer = BaseAct.class.getDeclaredField("timer");
		timer.setAccessible(true);
		Object act = Headless.field(game, "act");
		float before = timer.getFloat(act);
		Headless.frames(game, 10);
		return timer.getFloat(act) > before;
	}

	@Test
	void escapePausesLevelPlayAndThePopupResumesOrQuitsToTheTitle() throws ReflectiveOperationException {
		AlviVio game = Headless.game();
		game.setState(GameState.LEVELPLAY);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		Headless.click(game, 100, 100);
		assertFalse(runs(game));
		Headless.click(game, PausePopup.RESUME_POS.x, PausePopup.RESUME_POS.y);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		Headless.key(game, Input.Keys.ESCAPE);
		assertTrue(runs(game));
		Headless.key(game, Input.Keys.ESCAPE);
		Headless.click(game, PausePopup.QUIT_POS.x, PausePopup.QUIT_POS.y);
		assertEquals(GameState.TITLE, Headless.field(game, "state"));
	}

	@Test
	void shakeSpringSettlesAndParticleSystemsExpire() {
		Spring<Vector2> spring = new Spring<Vector2>(800, 10, new Vector2(), new Vector2(), new Vector2(), new Vector2());
		spring.launch(new Vector2(888, 0));
		float farthest = 0;
		for (int i = 0; i < 120; i++) {
			spring.update(1 / 60f);
			farthest = Math.max(farthest, spring.position.x);
		}
		assertTrue(farthest > 20);
		assertEquals(0, spring.position.len() + spring.velocity.len(), 0.1f);

		Particles.init();
		ParticleSystem stream = Particles.TEMPLATE_STAR_STREAMING.create(), stream2 = Particles.TEMPLATE_STAR_STREAMING.create();
		ExpirableList<ParticleSystem> fx = new ExpirableList<ParticleSystem>(3, new ParticleSystem[0]);
		fx.add(stream);
		fx.add(Particles.TEMPLATE_BAR.create());
		fx.add(stream2);
		for (int i = 0; i < 60; i++) {
			for (int j = 0; j < fx.size; j++) {
				fx.elements[j].update(1 / 60f);
			}
		}
		fx.trim();
		assertEquals(2, fx.size);
		assertSame(stream, fx.elements[0]);
		assertSame(stream2, fx.elements[1]);
		stream.stop(false);
		assertFalse(stream.isExpired());
		stream2.stop(true);
		assertTrue(stream2.isExpired());
	}
}
