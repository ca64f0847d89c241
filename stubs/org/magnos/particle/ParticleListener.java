package org.magnos.particle;

// SKELETON
public interface ParticleListener {
	void onEvent(Particle p);
}
