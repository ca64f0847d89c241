/*
 * Wraps a texture sheet cut into an even grid of equal-size frames, loaded synchronously through
 * one shared AssetManager, and draws one frame at a time centered on a position. Frames are
 * numbered row by row from the top-left, and runs of consecutive frame numbers are grouped into
 * animation groups marked by their starting frames.
 */
package com.alvivio.game.sprite;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class Sprite {
	public static AssetManager MANAGER;
	
	private Texture texture;
	private final int spriteWidth;
	private final int spriteHeight;
	protected final int gridWidth;
	private final int frameCount;
	protected Vector2 center;
	
	public final String name;
	
	private AnimationGroup[] groups;
	
	
	static {
		Sprite.MANAGER = new AssetManager();
	}
	
	
	public Sprite(String internalPath) {
		this(internalPath, 1, 1, null);
	}
	
	public Sprite(String internalPath, int columns, int rows) {
		this(internalPath, columns, rows, null);
	}
	
	public Sprite(String internalPath, int gridWidth, int gridHeight, int[] startingCoordinates) {
		Sprite.MANAGER.load(internalPath + ".png", Texture.class);
		// finishLoading blocks until everything queued is loaded, which the get call on the next
		// line needs.
		Sprite.MANAGER.finishLoading();
		this.texture = Sprite.MANAGER.get(internalPath + ".png", Texture.class);
		this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Integer division, so when the texture size is not a multiple of the grid the leftover
		// pixels are never drawn.
		this.spriteWidth = this.texture.getWidth() / gridWidth;
		this.spriteHeight = this.texture.getHeight() / gridHeight;
		this.gridWidth = gridWidth;
		this.frameCount = gridWidth * gridHeight;
		this.center = new Vector2(this.spriteWidth / 2.0f, this.spriteHeight / 2.0f);
		this.name = internalPath;
		
		// Without starting frames every frame becomes its own group. Each group gets its start and
		// the next group's start, or the frame count for the last; a 3x8 sheet with starts {0, 9,
		// 18, 21} passes (0,9), (9,18), (18,21), (21,24).
		if(startingCoordinates == null) {
			startingCoordinates = new int[gridWidth * gridHeight];
			for(int i = 0; i < startingCoordinates.length; ++i)
				startingCoordinates[i] = i;
		}
		
		this.groups = new AnimationGroup[startingCoordinates.length];
		for(int i = 0; i < this.groups.length; ++i) {
			this.groups[i] = 
					new AnimationGroup(i, startingCoordinates[i], (i + 1 < startingCoordinates.length ?
							startingCoordinates[i + 1] : gridWidth * gridHeight));
		}
	}
	
	public AnimationGroup[] getGroups() {
		return this.groups;
	}
	
	public AnimationGroup getGroup(int groupIndex) {
		// The index wraps modulo the group count, so 5 on a four-group sprite selects group 1.
		return this.groups[groupIndex % this.groups.length];
	}
	
	public final int getFrameCount() {
		return this.frameCount;
	}
	
	public final int getSpriteWidth() {
		return this.spriteWidth;
	}
	
	public final int getSpriteHeight() {
		return this.spriteHeight;
	}

	public Vector2 getCenter() {
		return center;
	}
	
	public void zeroCenter() {
		// Afterwards render places the frame's corner at the given position instead of its middle.
		this.center = Vector2.Zero;
	}
	
	public void render(Batch batch, int frameIndex, Vector2 pos) {
		this.render(batch, frameIndex, pos, 1.0f, 1.0f, Color.WHITE);
	}
	
	public void render(Batch batch, int frameIndex, Vector2 pos, Color color) {
		this.render(batch, frameIndex, pos, 1.0f, 1.0f, color);
	}
	
	public void render(Batch batch, int frameIndex, Vector2 pos, float sizeX, float sizeY, Color color) {
		// With gridWidth 4, frame 7 is column 3, row 1, scaled to pixels by the frame size.
		int u = (frameIndex % gridWidth) * this.spriteWidth;
		int v = (frameIndex / gridWidth) * this.spriteHeight;
		
		batch.setColor(color);
		// Offsetting by center puts that point at pos, and the same point is the origin for
		// scaling.
		batch.draw(this.texture, pos.x - this.center.x, pos.y - this.center.y, this.center.x, this.center.y,
				this.spriteWidth, this.spriteHeight, sizeX, sizeY, 0, u, v, this.spriteWidth, this.spriteHeight,
				false, false);
	}
}
