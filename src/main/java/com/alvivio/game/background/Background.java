/*
 * Draws one of six background sprites, scaled to cover the screen, tinted, and displaced by a
 * spring plus a slow elliptical drift. setIndex picks the image and a random tint from that
 * image's colour group, and shake launches the spring from its resting centre. update advances the
 * drift timer, the inherited pulse and the spring, and draw combines the override or chosen
 * colour, any pulse darkening and both offsets into one render call.
 */
package com.alvivio.game.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.AlviVio;
import com.alvivio.game.hud.Pulser;
import com.alvivio.game.particle.attribute.Point2f;
import com.alvivio.game.sprite.Sprite;
import com.alvivio.game.sprite.SpriteManager;

import java.util.Random;

import org.magnos.particle.util.Spring;

public class Background extends Pulser {

	/**
	 * Bound passed to the spring velocity's max call right after each shake launch.
	 */
	private final static float SHAKE_FORCE_MAX = 888f;
	/**
	 * Drift angular speed: angle = timer * 2, so one full ellipse takes about 3.14 seconds.
	 */
	private final float shakespeed = 2.0f;

	private final static int IMAGE_COUNT = 6;
	/**
	 * RGBA colors that look good, one group per background image.
	 * The alpha channel is always fully opaque.
	 */
	private static final int[][] GOOD_COLORS = {
				{	-466582017,	-974124545,	1338298367,	1704570111,	547982847,	883933695,	841957631,	-749181185,
					2101490687,	-1231635201,	-563892481,	-2144712961,	1601923583,	-1160464641 },
				{  	149978367,	25207807,	-2134342913,	-824343041,	-2017512705,	-1191480577,	-1193692673,	1633035007,
					1230531583,	335408383 },
				{  	-456354561,	-170396417,	884006655,	-75676161,	1589638143,	1743495423,	-861653249,	-1716665601,
					955093503,	796745215,	1290977279,	-47245057,	-562557185,	-1543484161,	1087314943,	-723000321 },
				{ 	1655085055,	1272331775,	-1259076609,	-2098521089,	298173951,	577165055,	348112895,	614780415 },
				{ 	708723711,	1491417343,	861415423,	-1989302273,	1168161023,	1033134847,	-1458179585,	-663401473,
					1770086399,	-1680166401,	-1900376321,	-752941825,	-794746113,	-1987977729,	2038119935,	-515607809 },
				{	-1762511617,	-1409475073,	-138518273,	-360631809,	-613777409,	-726243073,	-1701158145,	-1216837377,
					-1444083969,	535401215,	-836983041,	1137165311,	-660612353,	763935999,	-1225420545,	-1998493697,
					123816191,	869961727,	-1113627649,	-449501953 }
		};
	
	/**
	 * One sprite per colour group, loaded by the names "background0" through "background5".
	 */
	private Sprite[] images;
	
	private Vector2 center;
	private Color color;
	private Color overrideColor;
	private float size;
	/**
	 * Its position is the base draw centre; it starts and rests at the screen centre, so it only
	 * moves after shake.
	 */
	private Spring<Point2f> spring;
	
	private int index;
	/**
	 * Drift offsets recomputed every update and added to the spring position at draw time.
	 */
	private float horiz;
	private float vert;
	private float timer;
	
	private Random rnd;

	public Background() {

		rnd = new Random();
		index = 0;
		
		center = new Vector2( AlviVio.getWidth()/2.0f, AlviVio.getHeight()/2.0f );

		images = new Sprite[IMAGE_COUNT];
		for (int i = 0; i < images.length; i++)
			images[i] = SpriteManager.getSprite( "background" + i );

		color = Color.WHITE;
		
		// Size and bounds come from the first image only.
		setSize( images[0].getSpriteWidth(), images[0].getSpriteHeight() );
		setBounds( 0, 0, images[0].getSpriteWidth(), images[0].getSpriteHeight() );
		
		
		float wr = (float)AlviVio.getWidth() / images[0].getSpriteWidth();
		float hr = (float)AlviVio.getHeight() / images[0].getSpriteHeight();
		// Uses the larger ratio so the sprite covers both screen axes, plus 15% extra; e.g. a
		// 1280x720 screen over a 1024x1024 sprite gives wr 1.25, hr about 0.70, size 1.4375.
		size = Math.max( wr, hr ) * 1.15f;
		setZIndex(0);
		
		spring = new Spring<Point2f>( 800f, 10f,
									  new Point2f( center ), new Point2f( center ),
									  new Point2f(), new Point2f() );
	}
	
	private void setRandomColor(int index) {
		// Picks uniformly among the colours of the group matching the image index.
		color = new Color ( GOOD_COLORS[index][rnd.nextInt(GOOD_COLORS[index].length)] );
	}
	
	@Override
	public void setColor( Color c ) {
		this.color = c;
	}
	
	public void shake( Vector2 dir ) {

		// Launching with dir sets the spring moving; the following max call with SHAKE_FORCE_MAX
		// bounds that velocity.
		spring.launch( new Point2f( dir ) );
		spring.velocity.max( SHAKE_FORCE_MAX );
	}
	
	public float getSize() {
		return size;
	}
	
	public void setIndex(int index) {
		// Negatives are flipped before wrapping, so -7 becomes 7 and then 1; every call also draws
		// a new random tint.
		this.index = (index < 0 ? -index : index) % IMAGE_COUNT;
		
		setRandomColor(this.index);	
		
	}

	@Override
	public void update( float dt ) {
		
		timer += dt;
		// Cosine and sine give an ellipse 20 units wide and 12 tall in each direction around the
		// spring position.
		horiz = (float)Math.cos( timer * shakespeed ) * 20f;
		vert = (float)Math.sin( timer * shakespeed ) * 12f;
	
		super.update( dt );
		spring.update( dt );
	}


	@Override
	public void draw( Batch batch, float parentAlpha ) 
	{
		Color c;
		// A non-null override colour wins over the colour from setIndex or setColor.
		if (overrideColor != null) {
			
			c = overrideColor;
		} else {
		
			c = this.color;
		}

		if ( isEngaged() ) {
			
			// While pulsing, fades toward black by the amount the size multiplier exceeds 1, e.g.
			// 1.25 gives 25%; cpy keeps a shared colour such as Color.WHITE unchanged.
			c = c.cpy().lerp( Color.BLACK, getSizeMultipler() - 1.0f );
		}
		
		// Copied so the drift offsets do not build up inside the spring state.
		Vector2 bgCentre = spring.position.cpy();
		bgCentre.x += horiz;
		bgCentre.y += vert;
		
		images[this.index].render( batch, 0, bgCentre, size, size, c );
	}

	
	public int getCount() {
		return IMAGE_COUNT;
	}

	public void setOverrideColor(Color overrideColor) {
		this.overrideColor = overrideColor;
	}
}
