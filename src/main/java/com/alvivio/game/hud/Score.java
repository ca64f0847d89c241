package com.alvivio.game.hud;

import com.badlogic.gdx.math.Vector2;

// SKELETON: to be completed
public class Score extends Pulser {
	private Vector2 pos; private int points;
	public Score(Vector2 pos) { this.pos = pos; }
	public void clear() { points = 0; }
	public void add(int p) { points += p; }
	public int getPoints() { return points; }
	public Vector2 getPos() { return pos; }
}
