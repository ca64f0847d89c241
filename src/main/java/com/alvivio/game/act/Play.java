/*
 * Runs the scored level mode as a state machine over LevelState. INTRO shows the level name, and
 * PLAY counts down a fixed level time while eaten stars fill the star bar. When time runs out the
 * level goes to OUTRO, which tallies stars, if the bar is full, or to GAMEOVER, which submits the
 * score, if it is not. update drives these transitions with two clocks: timer, zeroed on every
 * state change, and playTimer, which only advances in PLAY. setLevelState switches HUD actors per
 * state, and resetForNextLevel clears per-level state for both reset and each new INTRO. The
 * overridden star hook scores one point per star until the bar fills; after that each star sends
 * floating points that are banked when the floater turns invisible.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.GameState;
import com.alvivio.game.AlviVio;
import com.alvivio.game.StarNet;
import com.alvivio.game.StarSettings;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.agent.TextActor;
import com.alvivio.game.agent.character.Star;
import com.alvivio.game.highscore.HighScoreChecker;
import com.alvivio.game.hud.Clock;
import com.alvivio.game.hud.FloatingPoints;
import com.alvivio.game.hud.FloatingPointsPool;
import com.alvivio.game.hud.LevelName;
import com.alvivio.game.hud.PulseEquationType;
import com.alvivio.game.hud.Score;
import com.alvivio.game.hud.StarBar;
import com.alvivio.game.hud.StarTallier;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.particle.Particles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.magnos.particle.ParticleSystem;

public class Play extends BaseGamePlay
{
	/**
	 * time is how many seconds a non-PLAY state waits before update acts on it; PLAY has 0 because
	 * its end is decided by playTimer against getLevelTime instead.
	 */
	public static enum LevelState
	{
	    INTRO(2.5f),
	    PLAY(0),
	    OUTRO(1.0f),
	    GAMEOVER(4.0f);
	   
	    public final float time;
	    private LevelState(float t) 
	    {
	    	this.time = t;
	    }
    }
	
	
	// display values
	private static final String GAME_OVER_TEXT = "GAME OVER";

    // bonus scoring settings
	private static final String NEW_HIGH_SCORE = "NEW HIGH SCORE!";
	/**
	 * Seconds the bonus message stays up once the star bar first fills, counted down by
	 * bonusMessageTimer in update.
	 */
	private static final float BONUS_MESSAGE_TIME = 6.0f;
    private static final String BONUS_TEXT = "LEVEL CLEAR $ BONUS CHOMP";
    /**
     * The level-clear bonus is level * 50 + 150, so level 1 gives 200 and level 3 gives 300.
     */
    private static final int BONUS_LEVEL_CLEAR_POINTS_MIN = 150;
    private static final int BONUS_LEVEL_CLEAR_POINTS_SCALE = 50;
    private static final float BONUS_LEVEL_CLEAR_POINTS_TEXT_SCALE = 5.0f;
    
    // time values
    public static float getLevelTime()
    {
        // Fixed 30-second PLAY length, compared against playTimer and passed to the countdown
        // clock.
        return 30.0f;
    }
    

        
	// level time specific variables
	private int level;
	private LevelState levelState; 
	/**
	 * Seconds spent in PLAY only, unlike the inherited timer, which counts every unpaused frame;
	 * both are zeroed by setLevelState.
	 */
	private float playTimer;
	
	// game specific
	private TextActor gameOver = new TextActor(GAME_OVER_TEXT);
	private TextActor highscorePulser = new TextActor(NEW_HIGH_SCORE);
	private Clock countdownClock = new Clock(false);
	private Score score = new Score(new Vector2(16, AlviVio.getHeight()-80));
	/**
	 * Floaters still travelling to the score; their points are added only when they become
	 * invisible, in update's floater loop.
	 */
	private List<FloatingPoints> activeFloaters = new ArrayList<FloatingPoints>();
	private StarTallier starTallier = new StarTallier();
	private StarBar starBar;
	private TextActor bonusMode;
	private LevelName levelName;
	/**
	 * zIndexUnder and zIndexOver hold the z indices pausePopup and levelName got when added, so
	 * update can swap them between the two actors.
	 */
	private int zIndexUnder;
	private int zIndexOver;

	/**
	 * Bonus particle stream started when the bar fills; resetForNextLevel stops it and sets it
	 * back to null so it is started at most once per level.
	 */
	private ParticleSystem starStreaming;
	
	// bonus notification and bonus details
	private boolean highscore;
	private boolean bonusMessageDisplayed;
	private float bonusMessageTimer;

	
	public Play()
	{
		starTallier.setVisible(false);
		
		starBar = new StarBar();
		// Bonus text is centred horizontally at the star bar's height, where the bar is hidden
		// once full.
		bonusMode = new TextActor(BONUS_TEXT, new Vector2(AlviVio.getWidth() / 2.0f, starBar.getPosY()), Color.WHITE, 0.33f, true);
		levelName = new LevelName();
		
		addActor(background);
		addActor(chomper);
		
		for (Star s : stars)
		{
		    addActor(s);
		}
		
		addActor(starTallier);
		addActor(starBar);
		
		// Every pooled floater is registered as an actor here, up front.
		for (FloatingPoints fp : FloatingPointsPool.getInstance().getAll())
		{
			addActor(fp);
		}
		
		addActor(countdownClock);
		addActor(AlviVio.FX_ACTOR);
		addActor(comboText);
		addActor(highscorePulser);
		addActor(bonusMode);
		addActor(pausePopup);
		addActor(levelName);
		addActor(score);
		addActor(gameOver);
		
		this.zIndexUnder = pausePopup.getZIndex();
		this.zIndexOver = levelName.getZIndex();
		
		// Runs while level is still the int default 0; reset later sets level to 1 before
		// repeating this.
		resetForNextLevel();
	}
	
	@Override
	protected GameState getGameState()
	{
		return GameState.LEVELPLAY;
	}
	
	
	
	@Override
	public void pause()
	{
		// No pause popup once the game is over.
		if (levelState != LevelState.GAMEOVER)
		{
			pausePopup.pause();
		}
	}
	
	/**
	 * Reset this gameplay act back to its initial state.
	 * This does not explicitly call reset on all of its children.
	 */
	@Override
	public void reset()
	{
		if (score != null)
		{
			score.clear();
		}
		
		// level is set to 1 before resetForNextLevel so the star bar and level name are prepared
		// for level 1; the first INTRO is entered directly, not through setLevelState, so it does
		// not increment the level.
		this.level = 1;
		this.touchTimer = 0;
		this.playTimer = 0;
		this.levelState = LevelState.INTRO;
		this.background.reset();
		this.background.setColor(AlviVio.BG_COLOR_HOT_PINK);
		
		resetForNextLevel();
		

		this.highscore = false;
		this.bonusMessageDisplayed = false;
		this.bonusMessageTimer = 0;
		
		super.reset();
	}
	
	/**
	 * Reset this level in a form that is pertinent to a new level.
	 * This typically happens after an 'outro' level state for the completed level.
	 */
	public void resetForNextLevel()
	{
		this.background.reset();
		// Index is level plus a random offset in [0, count), e.g. level 2 with 10 backgrounds
		// gives 2 to 11.
		this.background.setIndex(this.level + new Random().nextInt(this.background.getCount()));
		// A new array sized to the star categories; the loop below zeroes it again.
		this.starCount = new int[StarCategory.CATEGORIES.length];
		

		
		if (gameOver != null)
        {
        	gameOver.reset();
        	gameOver.setVisible(false);
        }
		
		if (highscorePulser != null)
		{
			highscorePulser.reset();
			highscorePulser.setVisible(false);
		}
		
		if (bonusMode != null)
		{
			bonusMode.reset();
			bonusMode.setVisible(false);
		}
        
        if (starStreaming != null)
        {
        	this.starStreaming.stop(true);
        	this.starStreaming = null;
        }
        
        this.bonusMessageDisplayed = false;
        this.bonusMessageTimer = 0;
        
        for (int i = 0; i < this.starCount.length; ++i)
        {
            this.starCount[i] = 0;
        }
        
        chomper.reset();
        
        if (starBar != null)
        {
        	starBar.reset(level);
        	starBar.setVisible(false);
        }
        
        if (starTallier != null)
        {
        	starTallier.setVisible(false);
        }
        
        if (countdownClock != null)
        {
        	countdownClock.setVisible(false);
        }
        
        if (score != null)
        {
        	score.setVisible(false);
        }
        
        // Floaters still in flight are hidden and dropped, so their points are never added to the
        // score.
        if (activeFloaters != null)
        {
        	for (FloatingPoints fp : activeFloaters)
        	{
        		fp.setVisible(false);
        	}
        	activeFloaters.clear();
        }
        
        AlviVio.FX.clear();
        
        for (Star s : stars)
        {
        	s.reset();
        }
        
		if (comboText != null)
		{
			comboText.setVisible(false);
		}
		
		if (levelName != null)
		{
			levelName.reset(this.level);
		}
	}
	
	
	/**
	 * Zeroes both timers before switching, so each state's wait and the PLAY countdown start
	 * fresh.
	 */
	public void setLevelState(LevelState levelState)
	{
		this.timer = 0.0f;
		this.playTimer = 0.0f;
		this.levelState = levelState;
		
		switch (levelState)
		{
			case INTRO:
			{
				// Each INTRO after the first advances the level before resetting, so the bar, name
				// and background use the new number.
				this.level++;
				this.resetForNextLevel();
				
				this.levelName.setLevelNamePos();
				
				
				this.score.setVisible(false);
				this.starBar.setVisible(false);
		        this.countdownClock.setVisible(false);
		        
				break;
			}
			
			case PLAY:
			{
				this.chomper.setVisible(true);
				
				this.score.setVisible(true);
				this.starBar.setVisible(true);
		        this.countdownClock.setVisible(true);
		        
				break;
			}
			
			case OUTRO:
			{
				bonusMode.setVisible(false);
				this.starTallier.setVisible(true);
				// The tallier is fed this level's per-category star counts.
				this.starTallier.setupOutro(starCount);
				this.countdownClock.setVisible(false);
	            
	            for (Star s : stars)
	            {
	                // Every remaining star is put through eaten at its own position with a false
	                // flag as the level ends.
	                s.eaten(s.getPos(), false);
	            }
				
				break;
			}
			
			case GAMEOVER:
			{
				bonusMode.setVisible(false);
				this.gameOver.setVisible(true);
				this.countdownClock.setVisible(false);

                // Points and level are passed both directly and to the HighScoreChecker handed to
                // StarNet.
                StarNet.checkHighscore(score.getPoints(), this.level, new HighScoreChecker(this.score.getPoints(), this.level));

				break;
			}
		}
	}
	
	@Override
	protected void handleStarConsumption(final Star star)
    {
	    // Fullness is sampled before adding, so only the star that fills the bar sees false here
	    // and true after.
	    boolean wasFull = starBar.isFull();
        starBar.addLife(star);
        
        // The star that fills the bar triggers the level-clear floater and particle stream; it
        // also takes the else branch below and scores 1.
        if (!wasFull && starBar.isFull())
        {
        	int points = level * BONUS_LEVEL_CLEAR_POINTS_SCALE + BONUS_LEVEL_CLEAR_POINTS_MIN;
        	FloatingPoints fp = FloatingPointsPool.getInstance().getFloater(star.getPos(), score.getPos(), points, star.getColor(), BONUS_LEVEL_CLEAR_POINTS_TEXT_SCALE);
        	activeFloaters.add(fp);
        	
        	starStreaming = Particles.TEMPLATE_STAR_STREAMING.create();
        	AlviVio.FX.add(starStreaming);
        }
        
        if (wasFull)
        {
        	// Size 1.5 at level 2 gives (int)15.0 = 15, times 10 = 150, or 1500 for a leafy star;
        	// a dark star negates this to -150.
        	int points = (int)(star.getSize() * level * 5.0f) * (star.getCategory().equals(StarCategory.STAR_LEAFY) ? 100 : 10);
        	
        	if (star.getCategory().equals(StarCategory.STAR_DARK))
        	{
        		points = -points;
        	}
        	
        	FloatingPoints fp = FloatingPointsPool.getInstance().getFloater(star.getPos(), score.getPos(), points, star.getColor());
        	activeFloaters.add(fp);
        }
        else
        {
            // Before the bar is full each star is worth exactly 1 point, with a bar particle
            // effect.
            score.add(1);
            
            checkHighScore();
            
            AlviVio.FX.add(Particles.TEMPLATE_BAR.create(star.getCategory().colorInitializer, starBar.getParticleStarBar()));
        }
    }
	
	@Override
	public GameState update(final SimpleInput input, final float elapsedTime)
	{
        // The level logic runs only when this result is null; the last argument is false only in
        // GAMEOVER.
        GameState pauseGameState = updatePause(input, elapsedTime, (levelState != LevelState.GAMEOVER));
        
        // Before levelName has moved, it sits under the pause popup; after, the two get their
        // original indices back, with levelName over the popup.
        if (levelName.isPostMove())
        {
        	pausePopup.setZIndex(zIndexUnder);
        	levelName.setZIndex(zIndexOver);
        }
        else
        {
        	levelName.setZIndex(zIndexUnder);
        	pausePopup.setZIndex(zIndexOver);
        }
	
	    if (pauseGameState == null)
	    {
	    	levelName.update(elapsedTime);

		    comboText.setVisible(comboText.isEngaged());
		    highscorePulser.setVisible(highscorePulser.isEngaged());
		    highscorePulser.update(elapsedTime);
		    
            timer += elapsedTime;
            
            background.update(elapsedTime);
            countdownClock.updateAnalog(elapsedTime, getLevelTime(), playTimer);
            score.update(elapsedTime);
            
            if (levelState == LevelState.PLAY)
            {
            	playTimer += elapsedTime;
            	
            	// At 30 seconds, a full bar leads to OUTRO and anything else to GAMEOVER; the rest
            	// of this block still runs for this frame.
            	if (playTimer >= getLevelTime())
            	{
            		setLevelState(starBar.isFull() ? LevelState.OUTRO : LevelState.GAMEOVER);
            	}
            	
            	this.starBar.update(elapsedTime);
            	
            	// Once full, the bar is hidden, the background pulses, and the bonus text shows
            	// for BONUS_MESSAGE_TIME.
            	if (this.starBar.isFull())
            	{
            		if (this.starBar.isVisible())
            		{
            			this.starBar.setVisible(false);
            		}
            		
            		if (!this.background.isEngaged())
            		{
            			this.background.engagePulse(PulseEquationType.PARABOLIC, 2.0f, 2.0f);
            		}
            		
            		if (bonusMessageTimer > 0)
            		{
            			bonusMessageTimer -= elapsedTime;
            			
            			bonusMode.update(elapsedTime);
            			
            			// Clamped to 0 so the else-if below sees no time left, and
            			// bonusMessageDisplayed keeps it from showing again this level.
            			if (bonusMessageTimer <= 0)
            			{
            				bonusMode.setVisible(false);
            				bonusMessageTimer = 0;
            			}
            		}
            		else if (!bonusMessageDisplayed)
            		{
            			bonusMode.engagePulse(PulseEquationType.LINEAR, 1.0f, 1.5f);
            			bonusMode.setVisible(true);
            			
            			bonusMessageDisplayed = true;
            			bonusMessageTimer = BONUS_MESSAGE_TIME;
            		}
            	}
            }
            else
            {
            	// INTRO advances by itself after 2.5 seconds; OUTRO and GAMEOVER wait their time
            	// and then need a touch release (touched last frame, not now).
            	if (timer > this.levelState.time)
            	{
            		if (this.levelState == LevelState.INTRO)
            		{
            			this.levelName.activateMove();
            			
            			setLevelState(LevelState.PLAY);
            		}
            		else if (input.previouslyTouched && !input.isTouched)
            		{
		                // OUTRO moves to the next INTRO only once the tallier reports it is ready.
		                if (this.levelState == LevelState.OUTRO && starTallier.isReadyForNextLevel())
		                {
		                	setLevelState(LevelState.INTRO);
		                }
		                else if (this.levelState == LevelState.GAMEOVER)
		                {
		                	reset();
		                	pauseGameState = GameState.TITLE;
		                	// Returns at once, skipping the floater and gameplay updates for this
		                	// frame.
		                	return pauseGameState;
		                }
            		}
            	}
            }
            
            /*
             * if 'back' is clicked during game over:
             *      go back to title screen
             * else:
             *      perform regular processing
             */
            if (this.levelState != LevelState.GAMEOVER || !input.backButtonClick)
            {
	            // Visible floaters animate; an invisible one banks its points, may trigger the
	            // high score banner, and is removed through the iterator so the loop can drop
	            // entries as it goes.
	            Iterator<FloatingPoints> fpi = activeFloaters.iterator();
	            
	            while (fpi.hasNext())
	            {
	            	FloatingPoints fp = fpi.next();
	            	
	            	if (fp.isVisible())
	            	{
	            		fp.update(elapsedTime);
	            	}
	            	else
	            	{
	            		score.add(fp.getPoints());
	            		checkHighScore();
	            		fpi.remove();
	            	}
	            }
	            
	            if (this.levelState == LevelState.OUTRO)
	            {
	            	starTallier.update(elapsedTime, input);
	            }
	            
                // Gameplay runs in every state but INTRO; its flag is true only during PLAY.
                if (this.levelState != LevelState.INTRO)
                {
                	updateGameplay(input, elapsedTime, levelState == LevelState.PLAY);
                }
                	            
	            pauseGameState = GameState.LEVELPLAY;
            }
            else
            {
            	// Back during game over resets the game and returns to the title.
            	reset();
            	pauseGameState = GameState.TITLE;
            }
	    }
	    
	    return pauseGameState;
    }
	
	
	/**
	 * Checks if this game has obtained a highscore, and sets up visuals if so.
	 * Only checks once the stored highscore list is full, and triggers at most once per game.
	 */
	private void checkHighScore()
	{
		if (!this.highscore && StarSettings.isHighScoreFull())
		{
			// Compares the current points and level against the stored list.
			if (StarSettings.isHighScore(this.score.getPoints(), this.level))
			{
				highscorePulser.engagePulse(PulseEquationType.PARABOLIC, 2.0f, 1.2f);
				this.highscore = true;
			}
		}
	}

}
