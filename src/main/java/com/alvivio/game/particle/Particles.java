package com.alvivio.game.particle;

import java.util.Random;

import org.magnos.particle.ParticleListener;
import org.magnos.particle.ParticleSystem;

// SKELETON: to be completed
public class Particles {
	public static final Random RANDOM = new Random();
	public static Template TEMPLATE_BAR;
	public static Template TEMPLATE_STAR_STREAMING;

	public static void init() {
		TEMPLATE_BAR = new Template();
		TEMPLATE_STAR_STREAMING = new Template();
	}

	public static class Template {
		public ParticleSystem create(ParticleListener... initializers) {
			return new ParticleSystem();
		}
	}
}
