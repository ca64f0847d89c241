/*
 * Extends libGDX's Vector2 with max, a length cap that returns the Point2f itself, for chaining.
 */
package com.alvivio.game.particle.attribute;

import com.badlogic.gdx.math.Vector2;

/**
 * A 2D point or vector of the particle and spring code.
 */
public class Point2f extends Vector2 {
	
	private static final long serialVersionUID = 1L;

	public Point2f() {
	}
	
	public Point2f(float x, float y) {
		super(x, y);
	}
	
	public Point2f(Vector2 v) {
		super(v);
	}
	
	/**
	 * Caps the length at max, keeping the direction.
	 */
	public Point2f max(float max) {
		// limit scales the vector down only when it is longer than max: (3, 4) capped at 2.5
		// becomes (1.5, 2). Shorter vectors are unchanged.
		limit(max);
		return this;
	}
}
