/*
 * Loads libGDX sounds from internal files on first request, caches them by filename in a static
 * map, and plays them at the volume StarSettings reports; calling loadAllSounds first moves the
 * load of bite.wav ahead of its first play.
 */
package com.alvivio.game.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.alvivio.game.StarSettings;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	private static Map<String, Sound> sounds;
	
	static {
		sounds = new HashMap<String, Sound>();
	}
	
	private SoundManager() { }
	
	public static void loadAllSounds() {
		SoundManager.getSound("bite.wav");
	}
	
	private static Sound getSound(String soundFilename) {
		if(!SoundManager.sounds.containsKey(soundFilename))  {
			Sound sound = Gdx.audio.newSound(Gdx.files.internal(soundFilename));
			sounds.put(soundFilename, sound);
		}
		return sounds.get(soundFilename);
	}
	
	public static void play(String soundName) {
		SoundManager.getSound(soundName).play(StarSettings.getVolumePercent());
	}
}
