package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be completed
public class FloatingPointsPool {
	private static final FloatingPointsPool INSTANCE = new FloatingPointsPool();
	private final List<FloatingPoints> all = new ArrayList<FloatingPoints>();
	public static FloatingPointsPool getInstance() { return INSTANCE; }
	public List<FloatingPoints> getAll() { return all; }
	public FloatingPoints getFloater(Vector2 from, Vector2 to, int points, Color color) { return new FloatingPoints(); }
	public FloatingPoints getFloater(Vector2 from, Vector2 to, int points, Color color, float scale) { return new FloatingPoints(); }
}
