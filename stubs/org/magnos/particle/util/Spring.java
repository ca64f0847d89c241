// Stand-in for the org.magnos.particle library, written from the game's calls.
package org.magnos.particle.util;

import com.badlogic.gdx.math.Vector2;

/**
 * A damped spring that pulls position back to rest; velocity is in units a second.
 */
public class Spring<T extends Vector2> {

	public T position;
	public T velocity;
	private final float stiffness;
	private final float damping;
	private final T rest;
	private final T temp;

	public Spring(float stiffness, float damping, T position, T rest, T velocity, T temp) {
		this.stiffness = stiffness;
		this.damping = damping;
		this.position = position;
		this.rest = rest;
		this.velocity = velocity;
		this.temp = temp;
	}

	public void launch(T impulse) {
		velocity.add(impulse);
	}

	/**
	 * Semi-implicit Euler: acceleration = stiffness * (rest - position) - damping * velocity.
	 */
	public void update(float dt) {
		temp.set(rest).sub(position).scl(stiffness).mulAdd(velocity, -damping);
		velocity.mulAdd(temp, dt);
		position.mulAdd(velocity, dt);
	}
}
