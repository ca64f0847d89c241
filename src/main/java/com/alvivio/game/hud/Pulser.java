/*
 * Animates a size multiplier for an actor. engagePulse starts a pulse, update advances its clock
 * and ends it once the duration has passed, and getSizeMultipler reads the value, which is 1 when
 * idle.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that can swell for a while: its size multiplier rises from 1 to a peak and back to 1
 * over the pulse's time.
 */
public class Pulser extends Actor {

	private PulseEquationType type;
	private float duration;
	private float peakSize;
	private float elapsed;
	private boolean engaged;
	
	public void engagePulse(PulseEquationType type, float seconds, float peakSize) {
		this.type = type;
		this.duration = seconds;
		this.peakSize = peakSize;
		this.elapsed = 0;
		this.engaged = true;
	}
	
	public boolean isEngaged() {
		return engaged;
	}
	
	public float getSizeMultipler() {
		if (!engaged) {
			return 1.0f;
		}
		// t runs from 0 to 1; both shapes are 0 at the ends and 1 at t = 0.5. Example with peak
		// 1.2 at t = 0.25: parabolic gives 4*0.25*0.75 = 0.75, so 1.15; linear gives 0.5, so 1.1.
		float t = elapsed / duration;
		float shape = type == PulseEquationType.PARABOLIC ? 4 * t * (1 - t) : 1 - Math.abs(2 * t - 1);
		return 1.0f + (peakSize - 1.0f) * shape;
	}
	
	public void update(float dt) {
		if (engaged) {
			elapsed += dt;
			engaged = elapsed < duration;
		}
	}
	
	public void reset() {
		engaged = false;
		elapsed = 0;
	}
}
