/*
 * Handles the result of an online high-score check and then the player's typed name. A true
 * response asks for a name through a HighScoreSaver; a failed check falls back to the local
 * StarSettings high-score test and asks for a name with this object as listener, so input stores
 * the score locally and remembers the name.
 */
package com.alvivio.game.highscore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.alvivio.game.AlviVio;
import com.alvivio.game.StarSettings;
import com.alvivio.game.util.Http;

public class HighScoreChecker implements Http.Listener<HighScore,Boolean>, 
									     Input.TextInputListener {

	public final int points;
	public final int level;
	
	public HighScoreChecker( int points, int level ) {
		
		this.points = points;
		this.level = level;
	}
	
	@Override
	public void onResponse( Boolean out, HighScore in ) {

		if ( out != null && out.booleanValue() ) {
			
			Gdx.input.getTextInput( new HighScoreSaver( points, level ), 
									"Your score is in the top 100 in the world, enter your name to post it!",
									StarSettings.getUsername(), "" );
		}
	}

	@Override
	public void onFailure( HighScore in, Throwable error ) {

		if ( AlviVio.DEBUGGING && error != null ) {
			
			error.printStackTrace();
		}
		
		if ( StarSettings.isHighScore( points, level ) ) {
			
			Gdx.input.getTextInput( this, 
									"New personal high score! Enter your name to add it.",
									StarSettings.getUsername(), "" );
		}		
	}


	@Override
	public void input( String text ) {

		// Null or blank names store nothing.
		if ( text == null || text.trim().length() == 0 ) {

			return;
		}

		// Trimmed and upper-cased, e.g. " ann " becomes "ANN".
		String username = text.trim().toUpperCase();
		
		StarSettings.addScore( new HighScore( username, points, level ) );
		StarSettings.setUsername( username );
	}

	@Override
	public void canceled() {
		//      Don't care
	}
}
