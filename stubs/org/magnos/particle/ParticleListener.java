// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle;

/**
 * Told of each particle a system spawns, e.g. to set its colour or position.
 */
public interface ParticleListener {
	void onEvent(Particle p);
}
