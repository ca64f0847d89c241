/*
 * A named, serializable list of constellation stars. The no-argument constructor starts with an
 * empty name and an empty list; the other keeps the caller's name and list.
 */
package com.alvivio.game.constellation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Constellation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The name of this constellation
	 */
	private String name;
	/**
	 * This is a collection of stars in this constellation
	 */
    private List<ConstellationStar> points;
    
    public Constellation() {
    	name = "";
        this.points = new ArrayList<ConstellationStar>();
    }

    public Constellation( String name, List<ConstellationStar> points) {
    	this.name = name;
        // Keeps the given list itself, so addStar appends to the caller's list.
        this.points = points;
    }

    public List<ConstellationStar> getPoints() { 
    	return points; 
    }

    public void addStar ( ConstellationStar point ) {
        points.add( point );
    }

    public int size() { 
    	// A null list counts as zero stars.
    	return (points == null) ? 0 : points.size(); 
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
