/*
 * Base of each screen: a scene2d Stage whose viewport fills the window at the game's fixed world
 * size. Subclasses answer each frame's update with the next GameState and provide pause, onOpen
 * and onClose; reset zeroes the shared timer.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.alvivio.game.AlviVio;
import com.alvivio.game.GameState;
import com.alvivio.game.input.SimpleInput;

/**
 * One screen of the game: a stage of actors on the fixed 1280x768 world, updated by AlviVio each
 * frame.
 */
public abstract class BaseAct extends Stage {

    protected float timer;

    public BaseAct() {
        // Runs from the constructor, so an override executes before the subclass's own fields are
        // set.
        setupViewport();
    }

    protected void setupViewport() {
        setViewport(new FillViewport(AlviVio.getWidth(), AlviVio.getHeight()));
    }

    public void reset() {
        timer = 0;
    }

    public abstract void pause();

    /**
     * @return the state the game is in after this frame
     */
    public abstract GameState update(SimpleInput input, float elapsedTime);

    public abstract void onOpen();

    public abstract void onClose();
}
