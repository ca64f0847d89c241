/*
 * A HUD bar at the top centre whose capacity grows with the level and which fills with ticks
 * coloured by star category. addLife appends category indexes until the bar is full, and draw lays
 * out the ticks and then the framed bar. draw moves lifeTickPos along as a cursor, so
 * ParticleStarBar, as a particle listener, puts each particle just past the last drawn tick.
 */
package com.alvivio.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.agent.StarCategory;
import com.alvivio.game.agent.character.Star;
import com.alvivio.game.particle.ParticleSimple;
import com.alvivio.game.particle.Particles;
import com.alvivio.game.particle.attribute.Point2f;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

import java.util.ArrayList;
import java.util.List;

import org.magnos.particle.Particle;
import org.magnos.particle.ParticleListener;

public class StarBar extends Actor {
	
	private static final int BAR_BORDER_WIDTH = 5;
	public Vector2 lifeTickPos;
	public Vector2 barMiddlePos;

	private ParticleStarBar particleStarBar = new ParticleStarBar();
	
	private Color borderColor = Color.BLACK;
	
	public Sprite lifeTick;
	private Sprite barSides;
	private Sprite barMiddle;
	public int size;
	/**
	 * One category index per tick, in the order they were added.
	 */
	public List<Integer> life;

	public StarBar() {
		
		life = new ArrayList<Integer>();
		reset( 1 );
		lifeTick = SpriteManager.getSprite( "life" );
		barSides = SpriteManager.getSprite( "star_bar_ends" );
		barMiddle = SpriteManager.getSprite( "star_bar_middle" );
		resetLifeTickPos();
	}
	
	public float getPosY() {
		return barMiddlePos.y;
	}
	
	public void reset( int level )
	{
		// Capacity is 50 per level plus 200, capped at 1000: level 1 gives 250 and level 16
		// reaches the cap.
		setSize( Math.min( 1000, ( 50 * level + 200 ) ) );
		life.clear();
	}
	
	public ParticleStarBar getParticleStarBar() {
		return particleStarBar;
	}
	
	public int getWidthIncludingEdges()
	{
		return size + BAR_BORDER_WIDTH * 2; 
	}

	public void setSize( int size ) {
		
		// Negative capacities become 0.
		this.size = size < 0 ? 0 : size;
	}

	private void resetLifeTickPos() {
		
		// Centred on the width including both borders, and placed 32 units under the top with the
		// bar sprite's height below that.
		barMiddlePos = new Vector2( ( AlviVio.getWidth() - getWidthIncludingEdges() ) / 2.0f, 
				AlviVio.getHeight() - barSides.getSpriteHeight() - 32 );
		lifeTickPos = new Vector2( barMiddlePos );
		lifeTickPos.x += BAR_BORDER_WIDTH;
		lifeTickPos.y += BAR_BORDER_WIDTH;
	}
	public boolean isFull() {
		return life.size() >= size;
	}

	public void update( float dt ) {
	}

	public void addLife( Star s ) 
	{
		// Multiplier by category: leafy 5, dark -3, any other 2.
		int mod = 2;
		StarCategory type = s.getCategory();
		if ( type == StarCategory.STAR_LEAFY ) 
		{
			mod = 5;
		} 
		else if ( type == StarCategory.STAR_DARK )
		{
			mod = -3;
		}
		
		// Adds size*15*mod ticks, at least one, and stops at capacity; e.g. size 0.4 gives 12
		// ticks, leafy 30, and dark only the single minimum tick.
		for ( int i = 0; i < Math.max( 1f, s.getSize() * 15 * mod ) && life.size() < size; i++ )
		{
			life.add( type.index ); 
		}
	}
	
	@Override
	public void draw( Batch batch, float parentAlpha ) 
	{
		// Positions are rebuilt every frame because the loops below advance both vectors as
		// cursors.
		resetLifeTickPos();
		
		for ( Integer i : life ) {
			
			Color lifeColor = StarCategory.CATEGORIES[i].color;
			lifeTick.render( batch, 0, lifeTickPos, lifeColor );
			lifeTickPos.x += lifeTick.getSpriteWidth();
		}
		
		barSides.render( batch, 0, barMiddlePos, borderColor );
		barMiddlePos.x += barSides.getSpriteWidth();
		
		// Middle pieces needed between the ends, e.g. capacity 250 with 10-unit end sprites gives
		// 250 - 10 = 240.
		int middleLength = size - ( barSides.getSpriteWidth() - BAR_BORDER_WIDTH ) * 2;
		
		for ( int i = 0; i < middleLength; i++ ) {

			barMiddle.render( batch, 0, barMiddlePos, borderColor );
			barMiddlePos.x += barMiddle.getSpriteWidth();
		}
		
		// Frame 2 of the end sprite closes the far side.
		barSides.render( batch, 2, barMiddlePos, borderColor );
	}
	
	public class ParticleStarBar implements ParticleListener
	{
		ParticleStarBar() {
		}

		@Override
		public void onEvent( Particle p )
		{
			ParticleSimple particle = (ParticleSimple)p;
			Point2f pos = particle.position;
			// lifeTickPos is left just past the last tick by draw; y is spread at random over one
			// tick's height.
			pos.set( lifeTickPos );
			pos.y += Particles.RANDOM.nextFloat() * lifeTick.getSpriteHeight();
		}

	}
}
