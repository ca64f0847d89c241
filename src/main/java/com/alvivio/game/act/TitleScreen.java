/*
 * Shows the title screen: a background, a title image, and the letters of two words laid out as
 * centred rows above and below the screen centre, with the chomper and a slide menu on top. update
 * adds up elapsed time. Until expandTime plus waitTime has passed it returns TITLE and handles no
 * input. After that the menu decides the next state, a click on the chomper makes it talk, and the
 * chomper moves only while the menu keeps returning TITLE.
 */
package com.alvivio.game.act;

import com.badlogic.gdx.math.Vector2;
import com.alvivio.game.GameState;
import com.alvivio.game.AlviVio;
import com.alvivio.game.agent.Agent;
import com.alvivio.game.agent.PlainAgent;
import com.alvivio.game.agent.character.Chomper;
import com.alvivio.game.background.Background;
import com.alvivio.game.hud.MenuSlider;
import com.alvivio.game.input.SimpleInput;
import com.alvivio.game.sprite.Sprite;

public class TitleScreen extends BaseAct
{
	private float totalElapsedTime;
	
	private Chomper chomper = new Chomper();
	private MenuSlider menu;
	private Background background;
	
	private float expandTime;
	private float waitTime;
	private Agent titleImage;
	private Agent[] textStar;
	private Agent[] textChomp;
	
	public TitleScreen(float expandTime, float waitTime)
	{
	    // Z order set here: title image 10, chomper 1000, letters 20000.
	    chomper.setZIndex(1000);
	    this.menu = new MenuSlider();
	    
	    this.background = new Background();
		this.background.setColor(AlviVio.BG_COLOR_HOT_PINK);
		this.expandTime = expandTime;
		this.waitTime = waitTime;
		
		this.titleImage = new PlainAgent("title");
		this.titleImage.setSize(this.background.getSize());
		this.titleImage.setZIndex(10);
		
		addActor(background);
		addActor(titleImage);
		
        // Shifting right by one halves the screen size to get its centre.
        int centerX = AlviVio.getWidth() >> 1;
        int centerY = AlviVio.getHeight() >> 1;
        
        this.textStar = new Agent[4];
        for (int i = 0; i < textStar.length; ++i)
		{
			this.textStar[i] = new PlainAgent("text_star");
			this.textStar[i].setFrame(i);
			this.textStar[i].setSize(0.8f);
			// Letter i of a 4-frame word is placed by getSpacedWordX with kerning 80, one scaled
			// sprite height above centre.
			this.textStar[i].setPos(new Vector2(getSpacedWordX(this.textStar[i].getSprite(), i, this.textStar[i].getSprite().getFrameCount(), 0.8f, centerX, 80), 
			        centerY+this.textStar[0].getSprite().getSpriteHeight() * 0.8f));  // use 0 b/c added nuance to height of individual font letters
		    this.textStar[i].setZIndex(20000);
			
			addActor(textStar[i]);
		}
        
        this.textChomp = new Agent[5];
        for (int i = 0; i < textChomp.length; ++i)
        {
        	this.textChomp[i] = new PlainAgent("text_chomp");
        	this.textChomp[i].setFrame(i);
        	this.textChomp[i].setSize(0.8f);
        	// The second word is placed one scaled sprite height below centre, using the first
        	// word's first letter height so the two rows mirror each other.
        	this.textChomp[i].setPos(new Vector2(getSpacedWordX(this.textChomp[i].getSprite(), i, this.textChomp[i].getSprite().getFrameCount(), 0.8f, centerX, 80),
        			centerY-this.textStar[0].getSprite().getSpriteHeight() * 0.8f));  // use 0 b/c added nuance to height of individual font letters
    	    this.textChomp[i].setZIndex(20000);
        	
        	addActor(textChomp[i]);
        }
        
	    addActor(chomper);
	    addActor(menu);
	    
	    // Resets the menu, chomper and elapsed time so the intro delay starts from zero.
	    reset();
	}

	@Override
	public void onOpen() {}

	@Override
    public void onClose() {}
	
	@Override
	public void reset()
	{
		this.menu.reset();
	    this.chomper.reset();
		this.chomper.setVisible(true);
		
		this.totalElapsedTime = 0;
	}

	@Override
	public GameState update(final SimpleInput input, final float elapsedTime)
	{
	    GameState gs;
	    
	    this.totalElapsedTime += elapsedTime;
	    
	    if (!isCompleted())
	    {
	        gs = GameState.TITLE;
	    }
	    else
	    {
	        // The click is checked before the menu updates on the same frame.
	        if (this.chomper.wasClicked())
	        {
	            this.chomper.talk();
	        }
	        
	        // may need to monitor this more closely, consider moving up to most recent level
	        gs = menu.update(input, elapsedTime);
	        
	        // The chomper is moved and kept on screen only while the menu keeps returning TITLE.
	        if (gs == GameState.TITLE)
	        {
		        this.chomper.update(input, elapsedTime);
		        this.chomper.animate(elapsedTime);
		        this.chomper.enforceBounds(AlviVio.getWidth(), AlviVio.getHeight());
	        }
	    }
	    
	    return gs;
	}
	
	public boolean isCompleted()
	{
		// Intro counts as done once accumulated time reaches expandTime plus waitTime.
		return (this.totalElapsedTime >= this.expandTime+this.waitTime);
	}
	
	/**
	 * Centres a row of equal-width letters: with width 100, kerning 80 and 4 letters the span is
	 * 540, so offsets are -270, -90, 90 and 270 before center is added.
	 */
	private int getSpacedWordX(Sprite word, final int letterIndex, final int wordLength, float scale, final int center, final int kerning)
	{
		final int scaledW = word.getSpriteWidth() + kerning;
		int offsetX = -((wordLength-1)*word.getSpriteWidth()+(wordLength-1)*kerning)/2 + scaledW*letterIndex;
		
		return offsetX + center;
	}

	@Override
	public void pause() {}
}
