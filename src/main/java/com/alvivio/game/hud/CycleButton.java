package com.alvivio.game.hud;

import com.badlogic.gdx.math.Vector2;

// SKELETON: to be completed
public class CycleButton extends Button {
	public interface Listener {
		void onClick(CycleButton button, int index);
	}
	public CycleButton(String[] options, int id, float scale, Vector2 pos, int tileWidth, int tileHeight) { super(id, scale, options[0], pos, tileWidth, tileHeight); }
	public CycleButton withListener(Listener listener) { return this; }
	public CycleButton withSelectedIndex(int index) { return this; }
}
