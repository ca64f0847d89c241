/*
 * Runs the game without a display. start builds a HeadlessApplication once, then installs three
 * mocks: a GL that reports successful shader builds, a Graphics of the game's size at 1/60 s a
 * frame, and an Input that reads the public static fields on every call. Tests set those fields
 * through pointer, key and release, then drive frames. All of this state is static, so game()
 * clears any input left by an earlier test.
 */
package com.alvivio.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

/**
 * Runs the game headless: libGDX's headless backend with a mocked GL, a 1280x768 window, 60
 * frames a second, and an input that plays the touches and keys a test sets.
 */
public final class Headless {

	/**
	 * Read by the Input mock at each call, so a change takes effect on the next frame without
	 * re-stubbing.
	 */
	public static boolean touched;
	public static int screenX, screenY, deltaX, deltaY;
	/**
	 * -1 matches no key code, so isKeyJustPressed answers false.
	 */
	public static int keyJustPressed = -1;
	public static Input.TextInputListener textListener;

	private static boolean started;

	private Headless() { }

	/**
	 * Synchronized and guarded by started, so Gdx is set up only once; the settings are reloaded
	 * on every call.
	 */
	public static synchronized void start() {
		if (!started) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = "target/prefs/";
			new HeadlessApplication(new ApplicationAdapter() { }, config);
			// stubOnly mocks record no invocations, which keeps memory flat over many GL calls.
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			// Returns non-zero handles, since 0 means creation failed in GL.
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			// Writes 1 for compile and link status, so shaders and programs look built, and 0 for
			// every other query.
			Answer<Void> ok = inv -> { int p = inv.getArgument(1);
				inv.<IntBuffer>getArgument(2).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1 : 0); return null; };
			doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
			doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
			// Assigned after the application is built, so these mocks replace whatever it
			// installed.
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class);
			when(graphics.getWidth()).thenReturn(AlviVio.getWidth());
			when(graphics.getHeight()).thenReturn(AlviVio.getHeight());
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			Gdx.graphics = graphics;
			Input input = mock(Input.class);
			when(input.isTouched()).thenAnswer(i -> touched);
			when(input.getX()).thenAnswer(i -> screenX);
			when(input.getY()).thenAnswer(i -> screenY);
			when(input.getDeltaX()).thenAnswer(i -> deltaX);
			when(input.getDeltaY()).thenAnswer(i -> deltaY);
			when(input.isKeyJustPressed(anyInt())).thenAnswer(i -> i.<Integer>getArgument(0) == keyJustPressed);
			doAnswer(i -> { textListener = i.getArgument(0); return null; }).when(input).getTextInput(any(), any(), any(), any());
			Gdx.input = input;
			started = true;
		}
		StarSettings.load();
	}

	/** Starts the game as the desktop backend does: create, then a resize to the window. */
	public static AlviVio game() {
		start();
		AlviVio game = new AlviVio();
		game.create();
		game.resize(AlviVio.getWidth(), AlviVio.getHeight());
		// Drops any touch, key or delta left in the statics.
		release();
		return game;
	}

	/** Moves the pointer to a world position, touching or not. */
	public static void pointer(float worldX, float worldY, boolean touch) {
		screenX = (int)worldX;
		// Screen y grows downward: world y 48 becomes screen y 720 in the 768 px window.
		screenY = AlviVio.getHeight() - (int)worldY;
		touched = touch;
	}

	public static void release() {
		touched = false;
		keyJustPressed = -1;
		deltaX = deltaY = 0;
	}

	public static void frames(AlviVio game, int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			// Cleared after every render, so a key counts as just pressed for exactly one frame,
			// while touched stays as set.
			keyJustPressed = -1;
		}
	}

	/** A press and release at a world position, a frame each. */
	public static void click(AlviVio game, float worldX, float worldY) {
		pointer(worldX, worldY, true);
		frames(game, 1);
		pointer(worldX, worldY, false);
		// The second frame sees a touch before and none now, the release edge that SimpleInput
		// reports.
		frames(game, 1);
	}

	/** A private field of the game, such as its "state" or its current "act". */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField searches only the object's own class, not its superclasses. A
			// missing field becomes an AssertionError, failing the test.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T)f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void key(AlviVio game, int keycode) {
		keyJustPressed = keycode;
		frames(game, 1);
	}
}
