/*
 * Shows time left either as digital text or as an analog ring filled by a pie arc in proportion to
 * the time remaining. updateDigital or updateAnalog set the time, and draw renders whichever mode
 * the constructor chose. In analog mode the clock pulses repeatedly once a quarter of the level
 * time or less remains. The analog render pauses the sprite batch to draw the arc with the shared
 * shape renderer, then resumes it.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.act.Play;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

import java.math.BigDecimal;

public class Clock extends Pulser {

	private final static float PULSE_SIZE = 1.25f;
	private final static float pulsePeriod = 0.5f;
	private Sprite clockRing;
	private float fullTime;
	private Vector2 pos;
	private float timer = 0;
	private float time = 0;
	private boolean digital;
	private Vector2 digitalPos;
	
	public Clock( boolean digital ) {
		// Places the clock in the top-right corner, inset by half the pulsed sprite size so it
		// stays on screen at the largest pulse.
		this(new Vector2(AlviVio.getWidth() - (SpriteManager.getSprite( "clock" ).getSpriteWidth() * PULSE_SIZE/2),
				 				   			 AlviVio.getHeight() - (SpriteManager.getSprite("clock").getSpriteHeight()* PULSE_SIZE/2)), digital);	
	}
	
	public Clock( Vector2 pos, boolean digital ) {
		
		clockRing = SpriteManager.getSprite( "clock" );
		
		this.pos = pos;
		this.digital = digital;
		// Only y is fixed, 64 below the top; x is recomputed from the text width on every digital
		// draw.
		digitalPos = new Vector2( 0, AlviVio.getHeight() - 64 );
	}
	
	public void setFullTime( float time ) {
		this.fullTime = time;
	}
	
	public boolean isDigital() {
		return digital;
	}

	/**
	 * Example: 3725.25 gives hr 1, remainder 125, min 2, sec 5, and returns "01:02:05.2"; 65.5
	 * returns "1:05.5" and 7.0 returns "7.0".
	 */
	public String getTimeString( float time ) {
		
		int hr = (int)(time / 3600);
		int remainder = (int)(time - hr * 3600f); 
		int min = (int)(remainder / 60f);
		remainder = (int)(remainder - min * 60f);
		int sec = remainder;
		
		String strHr = "";
		String strMin = "";
		if ( hr > 0 ) {
			
			strHr = zeroPad( "" + hr ) + ":";
		}
		if ( min > 0 || hr > 0 ) {
			
			strMin = zeroPad( "" + min, hr > 0 ? 2 : 1 ) + ":";
		}
		
		String strSec = zeroPad( "" + sec, min > 0 || hr > 0 ? 2 : 1 );
		// Fractional part of the time, e.g. "0.25" -> "25"
		String strMil = new BigDecimal("" + (time - (int)time)).toPlainString().substring(2);
		// Keeps one fractional digit, truncated rather than rounded.
		if ( strMil.length() > 1 ) {
			
			strMil = strMil.substring(0, 1);
		}
		
		return "" + strHr + strMin + strSec + "." + strMil;
	}
	
	private String zeroPad( String str ) {
		return zeroPad( str, 2 );
	}
	
	private String zeroPad( String str, int len ) {
		while( str.length() < len ) {
			str = "0" + str;
		}
		return str;
	}
	
	private boolean isRunningOutOfTime( float time ) {
		
		// Compares against a quarter of Play's level time, not the fullTime passed to
		// updateAnalog.
		return time <= ( Play.getLevelTime() * 0.25F );
	}
	
	public void updateDigital( float dt, float timeleft   ) {
		this.time = timeleft;
	}

	public void updateAnalog( float dt, float fullTime, float timeUpdate ) 
	{
		this.fullTime = fullTime;
		// timeUpdate is the elapsed time, so time holds what remains.
		this.time = fullTime - timeUpdate;
		
		// If we get down to 1/4th the time left, make the clock flash
		if ( isRunningOutOfTime( time ) ) {
			
			// Accumulates time and starts a new pulse each pulsePeriod; the subtraction loop keeps
			// the remainder so pulses stay half a second apart even after a long frame.
			timer += dt;
			if ( timer >= pulsePeriod ) { 
				engagePulse( PulseEquationType.PARABOLIC, pulsePeriod, PULSE_SIZE );
				
				while( timer > pulsePeriod ) {

					timer -= pulsePeriod;
				}
			}
		}		
		super.update( dt );
	}

	@Override
	public void draw( Batch batch, float parentAlpha ) 
	{		
		if ( digital ) {
			renderClockDigital( batch );
		} else {
			renderClockAnalog( batch );
		}
	}
	
	private void renderClockDigital( Batch batch ) {
		
		String timeString = getTimeString( time );
		// Right-aligns on the text before the '.', leaving room for the fractional part plus 32
		// units; with no '.' the width is measured on an empty string.
		digitalPos.x = AlviVio.getWidth() - AlviVio.FONT.getStringWidth( timeString.substring( 0, Math.max( 0, timeString.indexOf( '.' ) ) ) ) - AlviVio.FONT.getSpriteWidth() - 32;
		AlviVio.FONT.renderString( batch, 
								 	 digitalPos, 
								 	 0, 
								 	 timeString,
								 	 Color.WHITE );
	}
	
	private void renderClockAnalog( Batch batch ) {

		float size = getSizeMultipler();
		
		clockRing.render( batch, 
				  		0, 
				  		pos,
				  		size,
				  		size,
				  		Color.BLACK
				  		);
		
		Matrix4 tm = batch.getTransformMatrix();
		Matrix4 pm = batch.getProjectionMatrix();
		// The batch has to end before the shape renderer begins; its matrices are taken first so
		// the arc shares the sprites' transform.
		batch.end(); 

		// With no full time set, the ring is drawn full; otherwise, e.g. 15 of 60 seconds left
		// gives 90 degrees.
		float angleCompleted = 360f;
		if( fullTime > 0 )
		{
			angleCompleted = 360f * time / fullTime;
		}
		
		AlviVio.RENDERER.begin(ShapeRenderer.ShapeType.Filled);
		AlviVio.RENDERER.setTransformMatrix( tm );
		AlviVio.RENDERER.setProjectionMatrix( pm );
		AlviVio.RENDERER.setColor( 1f, 1f, 1f, 1f );
		
		AlviVio.RENDERER.identity();
		AlviVio.RENDERER.translate( pos.x, pos.y, 0);
		// The 90 degree turn starts the arc at the top instead of along the positive x axis.
		AlviVio.RENDERER.rotate( 0.0f, 0.0f, 1.0f, 90f);
		
		AlviVio.RENDERER.arc(0, 0, clockRing.getSpriteWidth() * size / 2, 0, angleCompleted );
		AlviVio.RENDERER.end();
		batch.begin();
		
		// Frame 1 of the clock sprite is drawn over the arc.
		clockRing.render( batch, 
						  1, 
						  pos, 
						  size,
						  size,
						  Color.BLACK
						  );		
	}
}
