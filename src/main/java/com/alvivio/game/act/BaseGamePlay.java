/*
 * Provides the shared gameplay for screens where the player drags and flings a chomper to eat
 * falling stars. updateGameplay is the per-frame step. It optionally runs star collisions, handles
 * grabbing, dragging and release, runs chomper physics and bounds with screen shake and vibration,
 * steps the stars, records drag deltas for the fling, and advances the combo text and touch timer.
 * Subclasses supply getGameState and handleStarConsumption. They also supply starCount, which
 * runDynamics indexes by category, so it must be set and long enough before any star is eaten.
 * updatePause drives the pause popup and returns null while play is unpaused.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.GameState;
import com.alvivio.game.AlviVio;
import com.alvivio.game.StarSettings;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.agent.TextActor;
import com.alvivio.game.agent.character.Chomper;
import com.alvivio.game.agent.character.Star;
import com.alvivio.game.background.Background;
import com.alvivio.game.hud.PausePopup;
import com.alvivio.game.hud.PulseEquationType;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.particle.Particles;
import com.alvivio.game.particle.attribute.Point2f;
import com.alvivio.game.util.RunningAverage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class BaseGamePlay extends BaseAct {

    protected static final String COMBO = "COMBO!";
    
    protected static float GRAVITY_MAG = 1.1f;
    
    /**
     * Both vectors are built once at class load, so later changes to GRAVITY_MAG do not affect
     * them; GRAVITY_STAR is one third of GRAVITY.
     */
    public static Vector2 GRAVITY = new Vector2(0, -GRAVITY_MAG);
    public final static Vector2 GRAVITY_STAR = new Vector2(GRAVITY).scl(0.333f);
    
    /**
     * Divides the largest recent drag delta on release: a 40-pixel delta becomes a launch speed of
     * 20.
     */
    public static float TOUCH_SCALE = 2f;
    
    /** the magnitude of the screen shake when a dark star is chomped */
    protected static final float SHAKE_DARK_STAR = 300;
    
    /** the velocity needed to violently shake the screen after chomper impact */
    protected static final float SHAKE_VELOCITY_THRESHOLD = 70;
    
    /**
     * Multiplies the pre-impact velocity into the shake force: a wall hit at speed 80, above the
     * threshold of 70, shakes with a force of length 560.
     */
    protected static final float SHAKE_VELOCITY_SCALE = 7;
    
    /** max number of stars on the screen at once */
    protected static final int NUMBER_OF_STARS = 7;
    
    /** smooth the chomper velocity by remembering the last n frames */
    protected static final int REMEMBER_DRAG_VELOCITY_FRAMES = 6; 
    
    /**
     * Orders points by squared length, avoiding a square root; signum turns the float difference
     * into -1, 0 or 1. It is used to pick the strongest recent drag delta.
     */
    public static final Comparator<Point2f> MAX_LENGTH = new Comparator<Point2f>() {
        @Override
        public int compare(Point2f a, Point2f b) {
            float adist = a.x * a.x + a.y * a.y;
            float bdist = b.x * b.x + b.y * b.y;
            return (int)Math.signum(adist - bdist);
        }
    };
    
    protected PausePopup pausePopup;
    protected Background background;
    protected Chomper chomper;
    protected List<Star> stars;
    protected TextActor comboText;
    /**
     * Number of eaten stars per category, indexed by the category's index.
     */
    protected int[] starCount;
    
    
    /**
     * Recent per-frame drag deltas; only their maximum by MAX_LENGTH is read, when a drag is
     * released.
     */
    private RunningAverage<Point2f> runningAverageVelocity;
    private float prevDeltaX;
    private float prevDeltaY;
    
    /**
     * Holds isTouched from the previous play frame and is updated only while play is permitted, so
     * a new touch is detected as the transition from false to true.
     */
    private boolean wasTouchedAnywhere;
    /**
     * Marks a touch that began on the chomper; only such a touch launches it on release.
     */
    private boolean initialTouchWasOnTarget;
    /**
     * Grab offset from the chomper's position to the finger, so the chomper does not jump to
     * centre under the touch.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Set to 32 when a grab starts and decremented once per update. While it is above zero and the
     * chomper is held, chomper physics is skipped; once it reaches zero, physics resumes even
     * while the chomper is held.
     */
    protected int touchTimer;
    
    
    public BaseGamePlay() {
        
        // The viewport is set up first, and reset runs last because it touches the chomper, stars,
        // comboText and pausePopup built in between.
        setupViewport();
        
        this.background = new Background();
        this.pausePopup = new PausePopup();
        this.chomper = new Chomper();
        this.stars = new ArrayList<Star>();
        
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            Star s = new Star();
            s.reset();
            stars.add(s);
        }
        
        this.runningAverageVelocity = new RunningAverage<Point2f>(REMEMBER_DRAG_VELOCITY_FRAMES, new Point2f[0]);
        this.comboText = new TextActor(COMBO, StarCategory.STAR_FIERY.color);
        
        reset();
    }
    
    
    /**
     * Reset the world to its initial settings ( {@link #chomper} and stars )
     */
    public void reset() {

        chomper.reset();
        // FX is shared by all screens, so a gameplay reset also clears effects spawned elsewhere.
        AlviVio.FX.clear();
        
        for (Star s : stars) {
            s.reset();
        }
        
        comboText.setVisible(false);
        pausePopup.reset();
        
        super.reset();
    }
    
    /**
     * Perform input checks on the {@link PausePopup} and return the resulting GameState of the 
     * update. Returns null when the game is not paused.
     * @param input the InputState that indicates where the points are located
     * @param elapsedTime the time passed since the last update
     * @param backButtonPauses allow the back button to pause the screen
     * @return the current or new GameState, or null when not paused
     */
    public GameState updatePause(SimpleInput input, float elapsedTime, boolean backButtonPauses) {
        
        GameState state;
        
        if (pausePopup.isPaused()) {
            
            PausePopup.PauseState pauseState = pausePopup.update(input, elapsedTime);
            
            // Quitting resets this gameplay and returns TITLE; any other popup result, including
            // null, keeps the subclass's own state.
            if (pauseState != null && pauseState == PausePopup.PauseState.QUIT) {
                reset();
                state = GameState.TITLE;
            }
            else {
                state = getGameState();
            }
        }
        else {
            
            // Pressing back only starts the pause; this call still returns null, and the popup is
            // first updated on the next call.
            if (backButtonPauses && input.backButtonClick) {
                pause();
            }
            
            state = null;
        }
        
        return state;
    }
      
    protected abstract GameState getGameState();
    
    private void runDynamics() {
        
        // A chomper that is being held is not engaged, so it cannot bite.
        if (!chomper.isEngaged()) {
            return;    
        }
        
        for (Star s : stars) {
            // The squared distance is compared with ((wc/2 + ws/2)^2) / 4; with a 128-wide chomper
            // and a 64-wide star that is 96 * 96 / 4 = 2304. Dying stars are skipped, so each star
            // is counted once.
            if (!s.isDying() && chomper.distanceSqrd(s) < (chomper.getPixelWidth() / 2.0f + s.getPixelWidth() / 2.0f) * (chomper.getPixelWidth() / 2.0f + s.getPixelWidth() / 2.0f) / 4.0f) {
                
                starCount[s.getCategory().index]++;
                
                // Fiery stars rocket the chomper, while dark stars slow it and shake the screen;
                // both tint the background 25% toward white. Leafy stars heal the chomper.
                if (s.getCategory() == StarCategory.STAR_FIERY) {
                    chomper.rocket();
                    background.setOverrideColor(s.getCategory().color.cpy().lerp(Color.WHITE, 0.25f));
                }
                else if (s.getCategory() == StarCategory.STAR_DARK) {
                    
                    chomper.slow();
                    
                    // The angle runs from 0 to about 2 pi, so the shake of fixed magnitude 300
                    // points in a random direction.
                    float angle = Particles.RANDOM.nextFloat() * 6.28f;
                    Point2f force = new Point2f();
                    force.x = (float)Math.cos(angle) * SHAKE_DARK_STAR;
                    force.y = (float)Math.sin(angle) * SHAKE_DARK_STAR;
                    background.shake(force);
                    
                    if (StarSettings.hasVibration()) {
                        Gdx.input.vibrate(200);
                    }
                    
                    background.setOverrideColor(s.getCategory().color.cpy().lerp(Color.WHITE, 0.25f));
                }
                else if (s.getCategory() == StarCategory.STAR_LEAFY) {
                    chomper.heal();
                }
                
                // The subclass hook runs for each consumed star before bite and eaten change the
                // chomper and star.
                handleStarConsumption(s);
                
                // The bite result decides whether the star returns red and whether the combo text
                // pulses.
                boolean beRedNext = chomper.bite(s);
                s.eaten(chomper.getPos(), beRedNext);
                
                if (beRedNext) {
                    comboText.engagePulse(PulseEquationType.PARABOLIC, 1, 1.2f);
                }
            }
        }
    }
    
    protected abstract void handleStarConsumption(Star s);
    
    /**
     * Update the agents / FX of the gameplay
     * @param input the current {@link SimpleInput} state
     * @param elapsedTime the time elapsed since last update
     * @param permitPlay whether stars can be chomped and the chomper can be dragged
     */
    public void updateGameplay(SimpleInput input, float elapsedTime, boolean permitPlay) {
        
        if (permitPlay) {
            runDynamics();
        }
        
        // Counts as touched when the touch lies within one chomper width horizontally and one
        // height vertically of its position.
        boolean chomperTouched = input.isTouched && Math.abs(chomper.getPos().x - input.touchCurrentX) < chomper.getPixelWidth() && Math.abs(chomper.getPos().y - input.touchCurrentY) < chomper.getPixelHeight();
        
        // while the chomper is not held it is engaged and can bite
        if (!chomperTouched) {
        	chomper.setEngaged(true);
        }
        
        // Drops the tint once neither the rocket nor the slow effect is active.
        if (!chomper.isRocket() && !chomper.isSlow()) {
            background.setOverrideColor(null);
        }
        
        if (permitPlay) {
            if (chomperTouched) {
                // Runs on the first frame of a touch that lands on the chomper: it starts the hold
                // timer and records the grab offset.
                if (!wasTouchedAnywhere) {
                    touchTimer = 32;
                    initialTouchWasOnTarget = true;
                    touchOffsetX = input.touchCurrentX - chomper.getPos().x;
                    touchOffsetY = input.touchCurrentY - chomper.getPos().y;
                }
                
                chomper.setPos(input.touchCurrentX - touchOffsetX, input.touchCurrentY - touchOffsetY);
                chomper.setEngaged(false);
            }
            else if (wasTouchedAnywhere && initialTouchWasOnTarget) {
                initialTouchWasOnTarget = false;
                touchOffsetX = 0;
                touchOffsetY = 0;
                
            	Point2f max = runningAverageVelocity.max(BaseGamePlay.MAX_LENGTH);
                chomper.shoot(max.x / TOUCH_SCALE, -max.y / TOUCH_SCALE);
                chomper.setEngaged(true);
            }
            
            wasTouchedAnywhere = input.isTouched;
        }
        
        if (!chomperTouched || touchTimer == 0) {
        	chomper.update(input, elapsedTime);
        }
        chomper.animate(elapsedTime);
        
        // The velocity is copied before enforceBounds so the shake uses the pre-impact velocity
        // even if the bounce changes it.
        Vector2 chomperVelocity = chomper.getVel().cpy();
        boolean hit = chomper.enforceBounds(AlviVio.getWidth(), AlviVio.getHeight());
        
        if (hit && chomperVelocity.len() > SHAKE_VELOCITY_THRESHOLD) {
            background.shake(chomperVelocity.scl(SHAKE_VELOCITY_SCALE));
        }
        if (hit && chomper.isRocket() && StarSettings.hasVibration()) {
            Gdx.input.vibrate(200);
        }
        
        for (Star s : stars) {
            s.update(elapsedTime, permitPlay);
            s.enforceFloor();
        }
        
        // Deltas are recorded every frame, held or not, so the window at release covers only the
        // last few frames of the drag.
        prevDeltaX = Gdx.input.getDeltaX();
        prevDeltaY = Gdx.input.getDeltaY();
        runningAverageVelocity.add(new Point2f(prevDeltaX, prevDeltaY));
        
        comboText.update(elapsedTime);
        
        if (touchTimer > 0) {
        	touchTimer--;
        }
    }
    
    
    protected void renderPause(Batch batch) {
        
        pausePopup.draw(batch, 1.0f);
    }
    
    protected void renderBackground(Batch batch) {
        
        background.draw(batch, 1.0f);
    }
    
    /**
     * Effects are drawn first, under the chomper, and the stars over it; the combo text is drawn
     * last.
     */
    protected void renderAgents(Batch batch, boolean hudOn) {
        
        for (int i = 0; i < AlviVio.FX.size; i++) {
			AlviVio.FX.elements[i].render(batch);
		}
        
        chomper.render(batch);
        
        for (Star star : stars) {
            star.draw(batch, 1.0f);
        }
        
        if (comboText.isEngaged()) {
            // Drawn only when the combo is engaged and hudOn is set, centred at its current pulse
            // scale.
            if (hudOn) {
            	float scale = comboText.getSizeMultipler(); 
                AlviVio.FONT.renderString(batch, AlviVio.getTextCenter(COMBO, scale), 0, COMBO, StarCategory.STAR_FIERY.color, scale);
            }
        }
    }
    
    @Override
    public void onOpen() {
    }
    
    @Override
    public void onClose() {
    }
}
