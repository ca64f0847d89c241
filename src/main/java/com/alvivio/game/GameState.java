/*
 * Names the screen the game is on; each BaseAct's update returns one to choose the next frame's
 * screen.
 */
package com.alvivio.game;

/**
 * The screens of the game; AlviVio keeps one act for each.
 */
public enum GameState {
	TITLE,
	OPTIONS,
	FREEPLAY,
	LEVELPLAY,
	HIGHSCORE
}
