/*
 * Runs the game's top-level loop and owns every screen. create loads sprites, sounds, particles
 * and settings, builds the shared batch, shape renderer and font, and makes one instance of each
 * screen, starting on the title. Each render call runs update first. update feeds input through
 * the active screen's viewport, steps the shared particle list, and asks the screen for the next
 * GameState, switching through setState when it differs. render then clears to a state-dependent
 * colour and draws the screen. The public statics FONT, RENDERER and FX are shared with the
 * screens.
 */
package com.alvivio.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.alvivio.game.act.BaseAct;
import com.alvivio.game.act.HighScoreScreen;
import com.alvivio.game.act.OptionsScreen;
import com.alvivio.game.act.Play;
import com.alvivio.game.act.Practice;
import com.alvivio.game.act.TitleScreen;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.particle.Particles;
import com.alvivio.game.sound.SoundManager;
import com.alvivio.game.sprite.SpriteFont;
import com.alvivio.game.sprite.SpriteManager;
import com.alvivio.game.sprite.AlviVioFont;

import org.magnos.particle.ExpirableList;
import org.magnos.particle.ParticleSystem;

public class AlviVio extends ApplicationAdapter {
	
	/**
	 * Fixed world size used for the viewport and all layout, whereas getWindowWidth and
	 * getWindowHeight report the real window.
	 */
	private static final int WIDTH = 1280;
	private static final int HEIGHT = 768;
	
	public static int getWidth() {
		return WIDTH;
	}
	
	public static int getHeight() {
		return HEIGHT;
	}
	
	public static int getWindowWidth() {
		return Gdx.graphics.getWidth();
	}
	
	public static int getWindowHeight() {
		return Gdx.graphics.getHeight();
	}
	
	public static SpriteFont FONT;
	/**
	 * Centres text horizontally at the vertical middle: a 400-wide string at scale 0.5 gives x =
	 * (1280 - 200) / 2 = 540 and y = 384. It needs FONT, which create assigns.
	 */
	public static Vector2 getTextCenter(String text, float scale) {
		return new Vector2((WIDTH - FONT.getStringWidth(text) * scale) / 2.0f, HEIGHT/2.0f);
	}
	
	public static ShapeRenderer RENDERER;
	public static boolean DEBUGGING = false;
	
	/**
	 * Particle systems shared by all screens; update steps each live element and then calls trim,
	 * and reset and gameplay resets clear it.
	 */
	public static ExpirableList<ParticleSystem> FX = new ExpirableList<ParticleSystem>(128, new ParticleSystem[0]);
	/**
	 * Renders the same FX list from inside a scene2d stage, drawing only the first FX.size
	 * elements.
	 */
	public static Actor FX_ACTOR = new Actor(){
		public void draw(Batch batch, float parentAlpha) {
			for (int i = 0; i < FX.size; i++) {
				FX.elements[i].render(batch);
			}
		}
	};
	
	public static String DEBUG_MSG = "";
	
	public static Color BG_COLOR_HOT_PINK = new Color(0.902f, 0.177f, 0.294f, 1.0f);
	public static Color BG_COLOR_CHARCOAL = new Color(0.02f, 0.02f, 0.02f, 1.0f);
	
	private TitleScreen title;
	private BaseAct freePlay;
	private BaseAct levelPlay;
	private BaseAct options;
	private BaseAct highScore;
	private BaseAct act;
	private Viewport viewport;
	private Camera camera;
	private Batch batch;
	private SimpleInput input;
	private GameState state;
	
	@Override
	public void create () {
		
		// Keeps the back key from closing the app, so it reaches SimpleInput instead; update exits
		// only when back is pressed on the title.
		Gdx.input.setCatchBackKey(true);
		SpriteManager.loadAllSprites();
		SoundManager.loadAllSounds();
		
		viewport = new FillViewport(WIDTH, HEIGHT, new OrthographicCamera(WIDTH, HEIGHT));
		camera = viewport.getCamera();
		// Centres the camera at (640, 384) so that world (0, 0) is the bottom-left corner of the
		// view.
		camera.translate(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2, 0);
		camera.update();
		
		Particles.init();
		StarSettings.load();
		input = new SimpleInput();
		// dispose nulls RENDERER, so a later create builds a fresh one instead of reusing a
		// disposed renderer.
		if (RENDERER == null) {
			RENDERER = new ShapeRenderer();
		}
		
		batch = new SpriteBatch();
		FONT = new AlviVioFont();

        this.title = new TitleScreen(0, 0);
        this.freePlay = new Practice();
        this.levelPlay  = new Play();
        this.options   = new OptionsScreen();
        this.highScore = new HighScoreScreen();
        // The title is set directly, not through setState, so state stays null until the first
        // switch; until then the clear colour is charcoal and pause forwards nothing.
        this.act = title;
	}
	
	@Override
	public void resize(int width, int height) {
		
	    // Only the active screen's viewport is updated; setState calls this again so a newly
	    // opened screen picks up the current window size.
	    act.getViewport().update(width, height, true);
	}
	
	@Override
	public void pause() {
		
	    // Only the two gameplay states forward pause to their screen.
	    if (GameState.LEVELPLAY == state || GameState.FREEPLAY == state)
	    {
	        act.pause();
	    }
	}
	
	public void reset() {
		
	    setState(GameState.TITLE);
		FX.clear();
		title.reset();
	}
	
	@Override
	public void render () {
		
		update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(getBgColor().r, getBgColor().g, getBgColor().b, getBgColor().a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		act.draw();
	}
	
	private Color getBgColor() {
		
	    return state == GameState.OPTIONS ? BG_COLOR_HOT_PINK : BG_COLOR_CHARCOAL;
	}

	@Override
	public void dispose () {
		batch.dispose();
		RENDERER.dispose();
		RENDERER = null;
	}
	
	public void setState(GameState state) {
		
	    // Closes the outgoing screen before the state and act change, so onClose always runs on
	    // the old screen.
	    if (act != null)
	    {
	        act.onClose();
	    }

	    this.state = state;
	    
		switch (state) {
		    
		    case TITLE:
		        act = title;
		        break;
		        
		    case OPTIONS:
		        act = options;
		        break;
		        
		    case FREEPLAY:
		        freePlay.reset();
	            act = freePlay;
                break;
                
		    case HIGHSCORE:
		        act = highScore;
		        break;
		        
		    case LEVELPLAY:
		        levelPlay.reset();
                act = levelPlay;
                break;
		}
		
		// Sizing the viewport before onOpen lets the screen open with correct dimensions.
		resize(getWindowWidth(), getWindowHeight());
		act.onOpen();
	}
	
	private void update(float elapsedTime) {
		
	    // preUpdate must run before backButtonClick is read, and postUpdate closes the frame once
	    // the screen has consumed input.
	    input.preUpdate(act.getViewport());
	    
	    if (state == GameState.TITLE && input.backButtonClick)
	    {
	        System.exit(0);
	    }
	    
		for (int i = 0; i < FX.size; i++) {
			FX.elements[i].update(elapsedTime);
		}
		
		FX.trim();
		
		GameState updatedState = act.update(input, elapsedTime);
		
		// A new screen is swapped in at once and drawn this frame, but its own update first runs
		// on the next frame.
		if (updatedState != state)
		{
		    setState(updatedState);
		}
		
		input.postUpdate();
	}
}
