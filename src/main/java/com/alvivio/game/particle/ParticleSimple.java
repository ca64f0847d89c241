package com.alvivio.game.particle;

import com.badlogic.gdx.graphics.Color;
import com.alvivio.game.particle.attribute.Point2f;

import org.magnos.particle.Particle;

// SKELETON: to be completed
public class ParticleSimple extends Particle {
	public Point2f position = new Point2f();
	public Color color = new Color(Color.WHITE);
}
