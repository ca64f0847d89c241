package org.magnos.particle.util;

import com.badlogic.gdx.math.Vector2;

// SKELETON
public class Spring<T extends Vector2> {
	public T position;
	public T velocity;
	public Spring(float stiffness, float damping, T position, T rest, T velocity, T temp) { this.position = position; this.velocity = velocity; }
	public void launch(T impulse) { }
	public void update(float dt) { }
}
