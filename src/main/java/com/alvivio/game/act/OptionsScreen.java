/*
 * Shows an options menu of four cycle buttons and two press buttons stacked HEIGHT apart, each
 * tied to StarSettings. The constructor fills the listener and initial-value tables, builds the
 * buttons from them and adds each as an actor. Each frame update passes the touch to every button
 * and returns OPTIONS, or TITLE when back is pressed. The button list and tables are static, so
 * constructing another instance rewrites them for every instance.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.GameState;
import com.alvivio.game.AlviVio;
import com.alvivio.game.StarSettings;
import com.alvivio.game.hud.Button;
import com.alvivio.game.hud.CycleButton;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sprite.SpriteManager;

import java.util.ArrayList;
import java.util.List;

public class OptionsScreen extends BaseAct {
    
    /**
     * Static but replaced by each constructor call.
     */
    private static List<Button> buttons;
    private static final float SCALE = 0.4f;
    private static final float centerX = AlviVio.getWidth() / 2.0f;
    
    private static final int HEIGHT = 128;
    /**
     * Each row's labels are listed in cycle-index order. For adverts and HUD, index 0 means on,
     * and for vibration index 1 means on. The volume index is passed through unchanged, from 0 for
     * off to 3 for high.
     */
    private static final String[][] CYCLE_OPTIONS = {
        {
            "ADVERTISEMENTS ARE ON",
            "ADVERTISEMENTS ARE OFF"
        },
        {
            "VOLUME IS OFF",
            "VOLUME IS SET TO LOW",
            "VOLUME IS SET TO MEDIUM",
            "VOLUME IS SET TO HIGH"
        },
        {
            "PRACTICE MODE HUD IS ON",
            "PRACTICE MODE HUD IS OFF"
        },
        {
            "VIBRATION IS OFF",
            "VIBRATION IS ON"
        }
    };
    
    /**
     * Centres the block of cycle rows: (768 - 4 * 128) / 2 = 128, and 768 - 128 + 64 = 704. The
     * rows sit at 704, 576, 448 and 320, and the press buttons continue at 192 and 64.
     */
    private static final float topY = AlviVio.getHeight() - (AlviVio.getHeight() - CYCLE_OPTIONS.length * HEIGHT) / 2.0f + HEIGHT / 2.0f; 
    private static final CycleButton.Listener[] CYCLE_EXECUTE = new CycleButton.Listener[CYCLE_OPTIONS.length];
    private static final int[] CYCLE_VALUES = new int[CYCLE_OPTIONS.length];
    
    private static final String[] PRESS_TEXT = {
        "DONATE",
        "CLEAR SCORES"
    };
    private static final Runnable[] PRESS_EXECUTE = new Runnable[PRESS_TEXT.length];
    
    public OptionsScreen() {
        
        buttons = new ArrayList<Button>();
        
        CYCLE_EXECUTE[0] = new CycleButton.Listener() {
            @Override
            public void onClick(CycleButton button, int index) {
                StarSettings.setAdvertisements(index == 0);
            }
        };
        CYCLE_EXECUTE[1] = new CycleButton.Listener() {
            @Override
            public void onClick(CycleButton button, int index) {
                StarSettings.setVolume(index);
            }
        };
        CYCLE_EXECUTE[2] = new CycleButton.Listener() {
            @Override
            public void onClick(CycleButton button, int index) {
                StarSettings.setHud(index == 0);
            }
        };
        CYCLE_EXECUTE[3] = new CycleButton.Listener() {
            @Override
            public void onClick(CycleButton button, int index) {
                StarSettings.setVibration(index == 1);
            }
        };
        
        // Inverts each listener's mapping so every button opens on the stored setting.
        CYCLE_VALUES[0] = StarSettings.hasAdvertisements() ? 0 : 1;
        CYCLE_VALUES[1] = StarSettings.getVolume();
        CYCLE_VALUES[2] = StarSettings.hasHud() ? 0 : 1;
        CYCLE_VALUES[3] = StarSettings.hasVibration() ? 1 : 0;
        
        // Integer division of the world width by the button sprite width: a 64-wide sprite gives
        // 20.
        int tileWidth = AlviVio.getWidth() / SpriteManager.getSprite("button").getSpriteWidth();
        
        for (int i = 0; i < CYCLE_OPTIONS.length; i++) {
            buttons.add(
                new CycleButton(CYCLE_OPTIONS[i], i, SCALE, new Vector2(centerX, topY - i * HEIGHT), tileWidth, 0)
                    .withListener(CYCLE_EXECUTE[i])
                    .withSelectedIndex(CYCLE_VALUES[i])
            );
        }
        
        PRESS_EXECUTE[0] = new Runnable() {
            @Override
            public void run() {
                
            }
        };
        PRESS_EXECUTE[1] = new Runnable() {
            @Override
            public void run() {
                StarSettings.clearScores();
            }
        };
        
        for (int i = 0; i < PRESS_TEXT.length; i++) {
            // Press-button ids and positions continue after the cycle rows, at ids 4 and 5.
            buttons.add(
                new Button(CYCLE_OPTIONS.length + i, SCALE, PRESS_TEXT[i], new Vector2(centerX, topY - (CYCLE_OPTIONS.length + i) * HEIGHT), tileWidth, 0)
                    .withExecute(PRESS_EXECUTE[i])
            );
        }
        
        for (Button b : buttons) {
            addActor(b);
        }
    }
    
    @Override
    public void pause() {
        
        
    }

    @Override
    public GameState update(SimpleInput input, float elapsedTime) {

        // Back is checked first, so on the frame it is pressed no button receives the touch.
        if (!input.backButtonClick) {
            for (Button b : buttons) {
                b.updateTouch(input);
            }
            return GameState.OPTIONS;
        }
        else {
            return GameState.TITLE;
        }
    }
    
    @Override
    public void onOpen() {
    }
    
    @Override
    public void onClose() {
    }
}
