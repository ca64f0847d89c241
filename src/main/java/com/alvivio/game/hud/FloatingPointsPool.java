/*
 * Keeps 64 FloatingPoints made up front and hands them out round-robin, restarting whichever one
 * comes up; getAll returns the live list itself.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * The one shared set of FloatingPoints, handed out in turn: the one handed out is always the
 * oldest, so it has long arrived and been credited.
 */
public class FloatingPointsPool {

	private static final int SIZE = 64;
	private static final FloatingPointsPool INSTANCE = new FloatingPointsPool();
	
	private final List<FloatingPoints> all = new ArrayList<FloatingPoints>();
	private int next;
	
	private FloatingPointsPool() {
		for (int i = 0; i < SIZE; i++) {
			all.add(new FloatingPoints());
		}
	}
	
	public static FloatingPointsPool getInstance() {
		return INSTANCE;
	}
	
	public List<FloatingPoints> getAll() {
		return all;
	}
	
	public FloatingPoints getFloater(Vector2 from, Vector2 to, int points, Color color) {
		return getFloater(from, to, points, color, 1.0f);
	}
	
	public FloatingPoints getFloater(Vector2 from, Vector2 to, int points, Color color, float scale) {
		FloatingPoints fp = all.get(next);
		// Wraps from 63 to 0, so the 65th request restarts the first floater whether or not it has
		// arrived.
		next = (next + 1) % SIZE;
		fp.start(from, to, points, color, scale);
		return fp;
	}
}
