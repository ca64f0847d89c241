/*
 * Holds a fixed frame range with end exclusive: start 4 and end 9 give a length of 5, frames 4 to
 * 8.
 */
package com.alvivio.game.sprite;

/**
 * A run of frames of a Sprite, from start up to but not including end.
 */
public class AnimationGroup {
	public final int index;
	public final int start;
	public final int end;
	
	public AnimationGroup(int index, int start, int end) {
		this.index = index;
		this.start = start;
		this.end = end;
	}
	
	public int getLength() {
		return end - start;
	}
}
