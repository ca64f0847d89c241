package com.alvivio.game.constellation;

import com.badlogic.gdx.math.Vector2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConstellationStar implements Serializable {

	/**
	 * A single star of a constellation: a point in 2-dimensional space
	 * with links to other stars.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Used to convert between apparent magnitude and size.
	 */
	private static float magSizeRatio = -3f;	
	
	/**
	 * These are the coordinates representing a star as a point in 2D space
	 */
	private Vector2 pos;
	/**
	 * This is the relative size of the star (not in pixels).
	 */
	private float size;
	/**
	 * The name of the star in this constellation
	 */
	private String name;
	/**
	 * This is a list of other stars that this star is connected to
	 */
	private List<ConstellationStar> links;
	
	public ConstellationStar() {
		this(new Vector2());
	}
	
	public ConstellationStar ( Vector2 pos ) {
		this( "", pos );
	}
	
	public ConstellationStar ( String name, Vector2 pos ) {
		this( name, pos, 1f );
	}
	
	public ConstellationStar ( String name, Vector2 pos, float size ) {
		this.name = name;
		this.pos = pos;
		this.size = size;
		this.links = new ArrayList<ConstellationStar>();
	}

	public Vector2 getPos() {
		return pos;
	}
	
	public float getApparentMagnitude() {
		// magnitude = 6 - 3 * size. Size 1 gives 3, size 2 gives 0.
		return 6f + ( magSizeRatio * getSize() );
	}
	
	public void setApparentMagnitude( float magnitude ) {
		// Exact inverse of getApparentMagnitude: size = 2 - magnitude / 3. Magnitude 0 gives size
		// 2, and magnitude 6 gives size 0.
		setSize( 2f + ( 1f / magSizeRatio * magnitude ) );
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setPos(Vector2 pos) {
		this.pos = pos;
	}

	/**
	 * Mutates the stored Vector2 in place, so anyone holding that object, from getPos or
	 * setPos(Vector2), sees the move.
	 */
	public void setPos(int x, int y) {
		this.pos.x = x;
		this.pos.y = y;
	}
	
	public void setPos(float x, float y) {
		this.pos.x = x;
		this.pos.y = y;
	}
	/**
	 * This makes it easy to create a link between two stars in a constellation.
	 * @param pt The point that the current vertice is connected to.
	 */
	public void addLink( ConstellationStar pt ) {
	    // Links are one-way, and adding the same star twice keeps both entries.
	    links.add( pt );
	}
	
	/**
	 * 
	 * @return This is a list of stars that this point is connected to.
	 */
	public List<ConstellationStar> getLinks() {
	    return links;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void removeLinks( List<ConstellationStar> remStars ) {
		// Drops every occurrence of each listed star. Matching is by equals, which this class
		// leaves as identity.
		links.removeAll( remStars );
	}
}
