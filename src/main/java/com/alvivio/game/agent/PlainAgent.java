/*
 * Creates an Agent from the sprite that SpriteManager holds under the given name.
 */
package com.alvivio.game.agent;

import com.alvivio.game.sprite.SpriteManager;

/**
 * An Agent of a loaded sprite, found by name.
 */
public class PlainAgent extends Agent {
	public PlainAgent(String spriteName) {
		super(SpriteManager.getSprite(spriteName));
	}
}
