/*
 * Selects the curve Pulser uses to shape a pulse's size over its duration.
 */
package com.alvivio.game.hud;

/**
 * The shape of a pulse over its time: a smooth rise and fall, or a straight one.
 */
public enum PulseEquationType {
	PARABOLIC,
	LINEAR
}
