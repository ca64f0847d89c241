/*
 * Builds the two particle effects once, in init, as Templates that pair a burst count and a
 * per-second rate with a factory of ParticleSimple stars. Callers create a new ParticleSystem from
 * a template and pass listeners that set up its particles. init must run before either template
 * field is read, since both stay null until then. RANDOM is shared by both factories.
 */
package com.alvivio.game.particle;

import com.alvivio.game.AlviVio;
import com.alvivio.game.agent.StarCategory;

import java.util.Random;
import java.util.function.Supplier;

import org.magnos.particle.ParticleListener;
import org.magnos.particle.ParticleSystem;

/**
 * The game's particle effects, as templates that create particle systems of ParticleSimple stars.
 */
public class Particles {
	public static final Random RANDOM = new Random();
	public static Template TEMPLATE_BAR;
	public static Template TEMPLATE_STAR_STREAMING;

	public static void init() {
		// A burst of sparks flying out every way; the listeners given to create place and colour
		// them.
		TEMPLATE_BAR = new Template(12, 0, new Supplier<ParticleSimple>() {
			@Override
			public ParticleSimple get() {
				// Each spark lives 0.3 to 0.8 s and flies 60 to 240 px a second in a random
				// direction. Since the fade spans life * 2, a 0.3 s spark starts at only 0.6
				// alpha.
				ParticleSimple p = new ParticleSimple(0.3f + RANDOM.nextFloat() * 0.5f, 0.25f);
				p.velocity.setToRandomDirection().scl(60 + RANDOM.nextFloat() * 180);
				return p;
			}
		});
		// Stars entering on the left at any height and crossing the screen, each in the colour of
		// a random category.
		TEMPLATE_STAR_STREAMING = new Template(0, 20, new Supplier<ParticleSimple>() {
			@Override
			public ParticleSimple get() {
				// Each star lives 4 s and moves right at 350 to 750 px a second, so even the
				// slowest covers 1400 px, starting 32 px left of the edge.
				ParticleSimple p = new ParticleSimple(4, 0.15f + RANDOM.nextFloat() * 0.2f);
				p.position.set(-32, RANDOM.nextFloat() * AlviVio.getHeight());
				p.velocity.set(350 + RANDOM.nextFloat() * 400, 0);
				// nextInt(length) picks every category with equal chance.
				p.color.set(StarCategory.CATEGORIES[RANDOM.nextInt(StarCategory.CATEGORIES.length)].color);
				return p;
			}
		});
	}

	/**
	 * A kind of particle system: a burst at once, then a rate a second until stopped.
	 */
	public static class Template {
		private final int burst;
		private final float rate;
		private final Supplier<ParticleSimple> factory;

		Template(int burst, float rate, Supplier<ParticleSimple> factory) {
			this.burst = burst;
			this.rate = rate;
			this.factory = factory;
		}

		/**
		 * Each call makes a new system from the same factory, burst and rate, with the given
		 * initializers.
		 */
		public ParticleSystem create(ParticleListener... initializers) {
			return new ParticleSystem(factory, burst, rate, initializers);
		}
	}
}
