/*
 * Starts the game in a desktop LWJGL window titled "AlviVio" and sized to the game's world width
 * and height.
 */
package com.alvivio.game.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.alvivio.game.AlviVio;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "AlviVio";
		config.width = AlviVio.getWidth();
		config.height = AlviVio.getHeight();
		new LwjglApplication(new AlviVio(), config);
	}
}
