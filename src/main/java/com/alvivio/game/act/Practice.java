/*
 * Runs the untimed free-play mode, with no levels or game over. Each unpaused frame advances a
 * digital clock with the total elapsed time, refreshes the practice score from the per-category
 * star counts and runs gameplay with its flag always true. An eaten star only increments the
 * practice score. Score, clock and combo text are shown only when StarSettings.hasHud is set.
 */
package com.alvivio.game.act;

import com.alvivio.game.GameState;
import com.alvivio.game.AlviVio;
import com.alvivio.game.StarSettings;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.agent.character.Star;
import com.alvivio.game.hud.Clock;
import com.alvivio.game.hud.ScorePractice;
import com.alvivio.game.input.SimpleInput;

import java.util.Random;

public class Practice extends BaseGamePlay
{
	/**
	 * Built with the starCount array present at field initialisation; reset replaces that array,
	 * but update passes the current one each frame.
	 */
	private ScorePractice practiceScore = new ScorePractice(starCount);
	private Clock clock = new Clock(true);
	
	public Practice()
	{
		addActor(background);
		addActor(chomper);
		
		for (Star s : stars)
        {
            addActor(s);
        }
		
		addActor(practiceScore);
		addActor(clock);
		addActor(AlviVio.FX_ACTOR);
		addActor(comboText);
		addActor(pausePopup);
	}
	
	@Override
	protected GameState getGameState()
	{
		return GameState.FREEPLAY;
	}
	
	@Override
	public void pause()
	{
		pausePopup.pause("PRACTICE");
	}
	
	@Override
	public void reset()
	{
		this.starCount = new int[StarCategory.CATEGORIES.length];

		if (practiceScore != null)
		{
			practiceScore.reset();
			practiceScore.setVisible(StarSettings.hasHud());
		}
		
        // Picks a random background index from 0 to 199.
        this.background.setIndex(new Random().nextInt(200));
        super.reset();
        // Made visible after super.reset.
        this.chomper.setVisible(true);
		
		if (clock != null)
		{
			clock.setVisible(StarSettings.hasHud());
		}
		
		comboText.setVisible(false);
	}
	
	@Override
	public GameState update(final SimpleInput input, final float elapsedTime)
	{
	    GameState pauseGameState = updatePause(input, elapsedTime, true);
	    
	    if (pauseGameState == null)
	    {
            // Unpaused time keeps accumulating with no limit and drives the digital clock below.
            timer += elapsedTime;
            background.update(elapsedTime);
            
            comboText.setVisible(comboText.isEngaged() && StarSettings.hasHud());
            
            clock.updateDigital(elapsedTime, this.timer);
            practiceScore.update(elapsedTime, starCount);

            updateGameplay(input, elapsedTime, true);
            pauseGameState = GameState.FREEPLAY;
	    }
	        
        return pauseGameState;
    }
	
	@Override
	protected void handleStarConsumption(Star star)
    {
        practiceScore.incrementScore();
    }
}
