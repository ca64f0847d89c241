/*
 * Measures, wraps and draws text with a bitmap font made of two sprite sheets sharing one layout,
 * a fill drawn over a border. Each character maps to a frame through its position in the alphabet
 * string, and that position also picks its advance width from the width table. parseStringLines
 * and renderString follow the same wrapping rules: a line ends once the pen reaches the wrap
 * width, or at a break character when the upcoming word would cross it.
 */
package com.alvivio.game.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpriteFont {
	/**
	 * Characters after which a line may break; '\n' also forces one.
	 */
	private static char[] LINE_BREAKERS = { ' ', '-', '\n' };
	
	private Color selectedColor;
	private float[] widthValues = { 
		42.0f, 66.0f, 27.0f, 66.0f, 68.0f, 66.0f, 66.0f, 64.0f, 62.0f, 68.0f, 62.0f,
		74.0f, 60.0f, 60.0f, 54.0f, 56.0f, 56.0f, 60.0f, 52.0f, 14.0f, 52.0f, 54.0f, 
		48.0f, 90.0f, 66.0f, 70.0f, 62.0f, 78.0f, 64.0f, 66.0f, 74.0f, 62.0f, 62.0f, 
		90.0f, 62.0f, 62.0f, 68.0f, 88.0f, 80.0f, 98.0f, 90.0f, 14.0f, 14.0f, 14.0f, 
		30.0f, 30.0f, 12.0f, 46.0f, 14.0f, 14.0f, 54.0f, 38.0f, 38.0f, 48.0f, 62.0f, 
		34.0f, 36.0f, 90.0f, 42.0f, 42.0f
	};
	
	private Sprite fill;
	private Sprite border;
	private Map<Character, Integer> map;
	
	
	public SpriteFont(String filename, String borderFilename, int gridWidth, int rows, String alphabet) {
		this.fill = new Sprite(filename, gridWidth, rows);
		this.border = new Sprite(borderFilename, gridWidth, rows);
		// The table is an instance field, so each font adds the 12-unit padding to its own copy
		// once.
		for(int i = 0; i < this.widthValues.length; ++i)
			this.widthValues[i] += 12.0f;
		this.map = SpriteFont.generateMap(alphabet);
	}
	
	/**
	 * A character listed twice keeps its last position.
	 */
	private static Map<Character, Integer> generateMap(String alphabet) {
		Map<Character, Integer> map = new HashMap<Character, Integer>();
		for(int c = 0; c < alphabet.length(); ++c) {
			map.put(alphabet.charAt(c), c);
		}
		return map;
	}
	
	
	public int getSpriteWidth() {
		return this.fill.getSpriteWidth();
	}
	
	public int getSpriteHeight() {
		return this.fill.getSpriteHeight();
	}
	
	public int getStringLineCount(String text, int wrapAtLength, float scale) {
		// Null text counts as zero lines, and empty text gives zero too since parsing returns an
		// empty list.
		return (text == null ? 0 : this.parseStringLines(text, wrapAtLength, scale).size());
	}
	
	public List<String> parseStringLines(String text, int wrapAtLength, float scale) {
		List<String> lines;
		
		// Null gives null and an empty string gives an empty list; a wrapAtLength below 1 means no
		// limit.
		if(text == null)
			lines = null;
		else {
			String line = "";
			lines = new ArrayList<String>();
			
			if(!text.equals("")) {
				if(wrapAtLength < 1)
					wrapAtLength = Integer.MAX_VALUE;
				
				int letterIndex = 0;
				Vector2 drawPosition = new Vector2();
				
				for(int c = 0; c < text.length(); ++c) {
					char letter = text.charAt(c);
					
					if(letter == '\n') {
						drawPosition.x = 0;
						lines.add(line.trim());
						line = "";
					}
					else {
						// A character missing from the alphabet reuses the previous character's
						// index (0 at the start) and so its width.
						Integer mapped = this.map.get(letter);
						if(mapped != null)
							letterIndex = mapped;
						
						drawPosition.x += this.widthValues[letterIndex] * scale / 2.0f;
						
						line += letter;
						
						drawPosition.x += this.widthValues[letterIndex] * scale / 2.0f;
						
						// The letter that pushes the pen to or past the limit stays on the
						// finished line.
						if(drawPosition.x >= wrapAtLength) {
							drawPosition.x = 0;
							lines.add(line.trim());
							line = "";
						}
						else if(this.isLineBreakChar(letter)) {
						//drawing the next word will be too long, so make next word a new line
							int nextSpaceIndex = this.nextLineBreakIndex(text, c);
							if(nextSpaceIndex < 0)
								nextSpaceIndex = text.length();
							
							// Width runs from the current break character to the next, unscaled
							// then multiplied by scale; at scale 1 and wrap 200, a pen at 150
							// after a space plus a 60-wide word gives 210, so the line ends here.
							int nextWordWidth = (int)(this.getStringWidth(
									text.substring(c, nextSpaceIndex)) * scale);
							if(drawPosition.x + nextWordWidth >= wrapAtLength) {
								drawPosition.x = 0;
								lines.add(line.trim());
								line = "";
							}
						}
					}
				}
				
				// Lines are trimmed, so break spaces at line ends are dropped.
				if(!line.isEmpty())
					lines.add(line.trim());
			}
		}
		
		return lines;
	}
	
	public int getStringWidth(String text) {
		// Unmapped characters add nothing and the sum is unscaled.
		int sum = 0;
		
		if(text != null) {
			Integer idx;
			for(int c = 0; c < text.length(); ++c) {
				idx = this.map.get(text.charAt(c));
				if(idx != null)
					sum += this.widthValues[idx];
			}
		}
		
		return sum;
	}
	
	public int getLongestLineWidth(String text, int wrapAtLength, float scale) {
		int maxWidth = 0;
		
		List<String> lines = this.parseStringLines(text, wrapAtLength, scale);
		for(String s : lines) {
			int w = (int)(this.getStringWidth(s) * scale);
			maxWidth = Math.max(maxWidth, w);
		}
		
		return maxWidth;
	}
	
	public void renderString(Batch batch, Vector2 position, int wrapAtLength, String text, Color color) {
		this.renderString(batch, position, wrapAtLength, text, color, 1.0f);
	}
	
	public void renderString(Batch batch, Vector2 position, int wrapAtLength, String text, Color color,
			float scale) {
		this.renderString(batch, position, wrapAtLength, text, color, scale, "");
	}
	
	public void renderString(Batch batch, Vector2 position, int wrapAtLength, String text, Color color,
			float scale, String endOfLastWord) {
		// No highlight toggles, and black as highlight color, which is also the border tint.
		this.renderString(batch, position, wrapAtLength, text, color, null, Color.BLACK, scale, endOfLastWord);
	}
	
	public void renderString(Batch batch, Vector2 position, int wrapAtLength, String text, Color color,
			int[] toggleHighlightIndeces, Color highlightColor, float scale, String endOfLastWord) {
		if(text != null) {
			int hlToggleIndex = 0;
			this.selectedColor = color;
			
			if(wrapAtLength < 1)
				wrapAtLength = Integer.MAX_VALUE;
			
			// The suffix only joins the measurement of the last word, so wrapping leaves room for
			// it without drawing it.
			String fullText = text + endOfLastWord;
			
			int letterIndex = 0;
			Vector2 drawPosition = new Vector2(position);
			
			for(int c = 0; c < text.length(); ++c) {
				// Toggle indices must be ascending; the first switches to highlightColor, the
				// second back to color, and so on.
				if(toggleHighlightIndeces != null && hlToggleIndex < toggleHighlightIndeces.length &&
						c == toggleHighlightIndeces[hlToggleIndex]) {
					this.selectedColor = (hlToggleIndex % 2 == 0 ? highlightColor : color);
					++hlToggleIndex;
				}
				
				char letter = text.charAt(c);
				
				if(letter == '\n') {
					drawPosition.x = position.x;
					drawPosition.y -= this.getSpriteHeight() * scale;
				}
				else {
					Integer mapped = this.map.get(letter);
					if(mapped != null)
						letterIndex = mapped;
					
					drawPosition.x += this.widthValues[letterIndex] * scale / 2.0f;
					
					// The border is tinted with highlightColor and drawn first, so the fill in the
					// current color sits on top.
					this.border.render(batch, letterIndex, drawPosition, scale, scale, highlightColor);
					this.fill.render(batch, letterIndex, drawPosition, scale, scale, this.selectedColor);
					
					drawPosition.x += this.widthValues[letterIndex] * scale / 2.0f;
					
					// The limit is measured from the starting x, not from zero.
					if(drawPosition.x - position.x >= wrapAtLength) {
						drawPosition.x = position.x;
						drawPosition.y -= this.getSpriteHeight() * scale;
					}
					else if(this.isLineBreakChar(letter)) {
					//drawing the next word will be too long, so make next word a new line
						int nextSpaceIndex = this.nextLineBreakIndex(fullText, c);
						if(nextSpaceIndex < 0)
							nextSpaceIndex = fullText.length();
						
						int nextWordWidth = (int)(this.getStringWidth(
								fullText.substring(c, nextSpaceIndex)) * scale);
						if(drawPosition.x + nextWordWidth - position.x >= wrapAtLength) {
							drawPosition.x = position.x;
							drawPosition.y -= this.getSpriteHeight() * scale;
						}
					}
				}
			}
		}
	}
	
	protected boolean isLineBreakChar(char c) {
		for(int i = 0; i < SpriteFont.LINE_BREAKERS.length; ++i) {
			if(c == SpriteFont.LINE_BREAKERS[i])
				return true;
		}
		return false;
	}
	
	protected int nextLineBreakIndex(String text, int c) {
		// Gives the smallest index after c of any break character, or -1 when none follows; length
		// + 1 only serves as a start above every real index.
		int min = text.length() + 1, next;
		for(int i = 0; i < SpriteFont.LINE_BREAKERS.length; ++i) {
			next = text.indexOf(SpriteFont.LINE_BREAKERS[i], c + 1);
			if(next >= 0 && next < min)
				min = next;
		}
		
		if(min == text.length() + 1)
			min = -1;
		
		return min;
	}
}
