// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * One particle of a ParticleSystem, which drops it when its life runs out.
 */
public abstract class Particle {

	/** seconds left to live */
	public float life;

	public void update(float dt) {
		life -= dt;
	}

	public abstract void render(Batch batch);
}
