// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Spawns particles from a factory, a burst at once and then a rate a second until stopped, and
 * updates and renders them.
 */
public class ParticleSystem implements Expirable {

	private final Supplier<? extends Particle> factory;
	private final ParticleListener[] initializers;
	private final List<Particle> particles = new ArrayList<Particle>();
	private float rate;
	private float due;

	public ParticleSystem(Supplier<? extends Particle> factory, int burst, float rate, ParticleListener... initializers) {
		this.factory = factory;
		this.rate = rate;
		this.initializers = initializers;
		spawn(burst);
	}

	private void spawn(int n) {
		for (int i = 0; i < n; i++) {
			Particle p = factory.get();
			for (ParticleListener l : initializers) {
				l.onEvent(p);
			}
			particles.add(p);
		}
	}

	public void update(float dt) {
		// Fractions of a particle carry over to the next update.
		due += rate * dt;
		spawn((int)due);
		due -= (int)due;
		for (Particle p : particles) {
			p.update(dt);
		}
		particles.removeIf(p -> p.life <= 0);
	}

	public void render(Batch batch) {
		for (Particle p : particles) {
			p.render(batch);
		}
	}

	/**
	 * Stops spawning; now also drops the live particles.
	 */
	public void stop(boolean now) {
		rate = 0;
		if (now) {
			particles.clear();
		}
	}

	public boolean isExpired() {
		return rate == 0 && particles.isEmpty();
	}
}
