/*
 * Builds every game sprite once into a static map keyed by its base file name and hands them out
 * by that name. loadAllSprites must run before getSprite, which returns null for a name not
 * loaded. Each Sprite constructor loads its texture synchronously, so loading blocks until all
 * sheets are in memory.
 */
package com.alvivio.game.sprite;

import java.util.HashMap;
import java.util.Map;

public class SpriteManager {
	private static Map<String, Sprite> sprites;
	
	static {
		sprites = new HashMap<String, Sprite>();
	}
	
	private SpriteManager() { }
	
	public static void loadAllSprites() {
		String filename;
		int i; 
		
		filename = "title";
		SpriteManager.sprites.put(filename, new Sprite(filename, 1, 1));
		
		filename = "background";
		
		// Keys background0 through background5.
		for(i = 0; i < 6; ++i) {
			String bgFilename = filename + i;
			SpriteManager.sprites.put(bgFilename, new Sprite(bgFilename, 1, 1));
		}
		
		filename = "pause_background";
		SpriteManager.sprites.put(filename, new Sprite(filename, 1, 1));
		
		filename = "speech_bubble";
		// 24 frames in four groups starting at 0, 9, 18 and 21; with zeroCenter it is drawn from
		// its corner.
		Sprite speechBubble = new Sprite(filename, 3, 8, new int[] { 0, 9, 18, 21 });
		speechBubble.zeroCenter();
		SpriteManager.sprites.put(filename, speechBubble);
		
		filename = "constellation_star";
		SpriteManager.sprites.put(filename, new Sprite(filename, 1, 1));
		
		filename = "clock";
		SpriteManager.sprites.put(filename, new Sprite(filename, 1, 2));
		
		filename = "button";
		Sprite button = new Sprite(filename, 3, 6, new int[] { 0, 9 });
		button.zeroCenter();
		SpriteManager.sprites.put(filename, button);
		
		
		filename = "chomper_body";
		// 16 frames in groups starting at 0, 1, 7 and 15; the mouth sheet uses the same layout.
		SpriteManager.sprites.put(filename, new Sprite(filename, 4, 4, new int[] { 0, 1, 7, 15 }));
		
		filename = "chomper_mouth";
		SpriteManager.sprites.put(filename, new Sprite(filename, 4, 4, new int[] { 0, 1, 7, 15 }));
		
		filename = "star";
		// One group spanning all nine frames.
		SpriteManager.sprites.put(filename, new Sprite(filename, 3, 3, new int[] { 0 }));
		
		filename = "text_star";
		// No starting frames given, so each of the four frames is its own group.
		SpriteManager.sprites.put(filename, new Sprite(filename, 4, 1));
		
		filename = "text_chomp";
		SpriteManager.sprites.put(filename, new Sprite(filename, 3, 2));
		
		filename = "star_bar_ends";
		Sprite starBarEnds = new Sprite(filename, 3, 1);
		starBarEnds.zeroCenter();
		SpriteManager.sprites.put(filename, starBarEnds);
		
		filename = "life";
		Sprite life = new Sprite(filename, 1, 1);
		life.zeroCenter();
		SpriteManager.sprites.put(filename, life);
		
		filename = "star_bar_middle";
		Sprite starBarMiddle = new Sprite(filename, 1, 1);
		starBarMiddle.zeroCenter();
		SpriteManager.sprites.put(filename, starBarMiddle);
	}
	
	public static Sprite getSprite(String spriteFilename) {
		return SpriteManager.sprites.get(spriteFilename);
	}
}
