/*
 * Shows the personal high-score list as a table. onOpen copies StarSettings' list into rows of
 * strings, header first, and the single actor's draw writes the title and then each row's four
 * cells at fixed column x values, moving down ROW pixels per row. A back press returns to the
 * title.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.StarSettings;
import com.alvivio.game.highscore.HighScore;
import com.alvivio.game.input.SimpleInput;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal high scores, best first: rank, name, points and level in columns under a title.
 */
public class HighScoreScreen extends BaseAct {
	
	private static final String TITLE = "HIGH SCORES";
	private static final float SCALE = 0.6f;
	private static final float ROW = 52;
	/** x of each column's left end; the header row sits at y 608 and row 10 at 88 */
	private static final float[] COLUMNS = { 96, 224, 704, 1024 };
	
	/** the header, then one row per score; rebuilt on each open */
	private final List<String[]> rows = new ArrayList<String[]>();
	
	public HighScoreScreen() {
		addActor(new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Only the x of the centred title is used; y is replaced on the next line.
				Vector2 pos = AlviVio.getTextCenter(TITLE, 1);
				pos.y = AlviVio.getHeight() - 64;
				AlviVio.FONT.renderString(batch, pos, 0, TITLE, Color.WHITE, 1);
				for (int r = 0; r < rows.size(); r++) {
					for (int c = 0; c < COLUMNS.length; c++) {
						// Row r sits r rows below 160 px from the top: with a height of 768, rank
						// 1 lands at 556.
						pos.set(COLUMNS[c], AlviVio.getHeight() - 160 - r * ROW);
						// Row 0, the header, is gold; the score rows are white.
						AlviVio.FONT.renderString(batch, pos, 0, rows.get(r)[c], r == 0 ? Color.GOLD : Color.WHITE, SCALE);
					}
				}
			}
		});
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public GameState update(SimpleInput input, float elapsedTime) {
		return input.backButtonClick ? GameState.TITLE : GameState.HIGHSCORE;
	}
	
	@Override
	public void onOpen() {
		rows.clear();
		rows.add(new String[] { "#", "NAME", "POINTS", "LEVEL" });
		List<HighScore> scores = StarSettings.getHighScores();
		for (int i = 0; i < scores.size(); i++) {
			HighScore s = scores.get(i);
			// Rank is the list position plus one, so the best score reads "1.".
			rows.add(new String[] { (i + 1) + ".", s.name, "" + s.points, "" + s.level });
		}
	}
	
	@Override
	public void onClose() {
	}
}
