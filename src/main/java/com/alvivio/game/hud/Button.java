package com.alvivio.game.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.input.SimpleInput;

// SKELETON: to be completed
public class Button extends Actor {
	protected String text;
	public Button(int id, float scale, String text, Vector2 pos, int tileWidth, int tileHeight) { this.text = text; }
	public Button withExecute(Runnable execute) { return this; }
	public void updateTouch(SimpleInput input) { }
}
