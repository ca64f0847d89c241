/*
 * Lists the star kinds, each with a tint and a particle listener that paints new particles in that
 * tint.
 */
package com.alvivio.game.agent;

import com.badlogic.gdx.graphics.Color;
import com.alvivio.game.particle.ParticleSimple;

import org.magnos.particle.Particle;
import org.magnos.particle.ParticleListener;

/**
 * The kinds of star. A fiery star speeds the chomper up, a dark one slows it and shakes the screen,
 * a leafy one heals it.
 */
public enum StarCategory {
	STAR_NORMAL(new Color(1.0f, 0.9f, 0.3f, 1.0f)),
	STAR_FIERY(new Color(1.0f, 0.35f, 0.1f, 1.0f)),
	STAR_DARK(new Color(0.35f, 0.1f, 0.5f, 1.0f)),
	STAR_LEAFY(new Color(0.3f, 0.85f, 0.3f, 1.0f));
	
	/**
	 * Cached once, since values() builds a new array per call; Star picks the coloured kinds as
	 * indices 1 to 3, so this order matters.
	 */
	public static final StarCategory[] CATEGORIES = values();
	
	public final int index;
	public final Color color;
	/** gives a spawned particle this category's colour */
	public final ParticleListener colorInitializer;
	
	private StarCategory(final Color color) {
		this.index = ordinal();
		this.color = color;
		this.colorInitializer = new ParticleListener() {
			@Override
			public void onEvent(Particle p) {
				((ParticleSimple)p).color.set(color);
			}
		};
	}
}
