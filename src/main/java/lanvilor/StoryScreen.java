/*
 * A BasicScreen that reveals story text one character at a time over the rendered scene, draws an
 * optional speaker name, and turns touches into listener events. postRendering grows a time
 * counter and copies characters from text into a reused buffer, one per secondPerChara. A touch
 * either consumes a pending skip, reports a click wait, ends a finished line with textDone, or
 * fast-forwards the reveal. Fade timer ends and background insertion are also reported to the
 * listener, so setListener must be called before these happen.
 */
package lanvilor;

import Structure.BasicScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import selravan.Renderable;
import selravan.SpriteRenderer;
import selravan.Timed;

public class StoryScreen extends BasicScreen {
	public Renderable window;
	/**
	 * render above fadeinfadeout
	 */
	public Array<Renderable> upRenders = new Array<Renderable>();

	public BitmapFont bf;
	public float xtext, ytext;
	public float textWidth;
	public boolean textDisplay;

	public String speakerName;
	public float xTextName = -1, yTextName = -1;

	public boolean autoScaleText = true;

	public StoryScreenListener listener;
	public Color speakerColor;
	public Color textColor;
	public float scaleX;
	public float scaleY;
	public String text = "";
	/**
	 * Set once every character of text is in the buffer; touchUp uses it to choose between
	 * finishing and fast-forwarding.
	 */
	private boolean textDone;
	private boolean noTextReset;
	/**
	 * Reused across lines. resetText blanks characters instead of shortening it, so later lines
	 * overwrite with setCharAt; an earlier longer line leaves trailing spaces.
	 */
	StringBuffer buffer = new StringBuffer();
	int currentChara;

	/**
	 * time for a single chara to appear on the screen
	 */
	float secondPerChara = 0.03f;
	private boolean skipTouch;
	public boolean waitForClick;

	public final Game mainGame;

	float timePassed;

	public StoryScreen(final Game mainGame)
	{
		this.mainGame = mainGame;
	}

	/**
	 * Switches only when not already current, so show and hide are not triggered again.
	 */
	public void requestShown()
	{
		if(mainGame.getScreen()!=this)
		{
			mainGame.setScreen(this);
		}
	}

	public static interface StoryScreenListener{

		public void graphicInserted();

		public void clickAfterWait();

		public void textDone();

		public void fadeInComplete();

		public void fadeOutComplete();

		public void backToMenu();

	}

	@Override
	public void show()
	{
		super.show();
		// Callbacks are set on each show. The fadeIn timer reports fadeOutComplete and the fadeOut
		// timer reports fadeInComplete; each removes its timer from timeds afterwards.
		fadeIn.setCallBack(new Timed.TimedCallBack() {

			@Override
			public void over()
			{
				if(listener!=null)
				{
					listener.fadeOutComplete();
				}

				timeds.remove(fadeIn);
			}
		});
		fadeOut.setCallBack(new Timed.TimedCallBack() {

			@Override
			public void over()
			{
				if(listener!=null)
				{
					listener.fadeInComplete();
				}
				timeds.remove(fadeOut);
			}
		});
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
	}

	@Override
	public void postRendering(SpriteBatch batch, float delta)
	{
		if(textDisplay)
		{
			timePassed += delta;

			if(window != null)
			{
				window.draw(batch);
			}
			// Reveals every character whose time has passed. For example, with 0.03 per character
			// and timePassed 0.1, the thresholds 0, 0.03, 0.06 and 0.09 are passed, so four
			// characters are inserted.
			while(timePassed > (secondPerChara * currentChara))
			{// insert one more
				// Empty text marks itself done on the first frame.
				if(currentChara >= text.length())
				{
					textDone = true;
					break;

				}
				if(buffer.length() <= currentChara)
					buffer.append(text.charAt(currentChara));
				else
					buffer.setCharAt(currentChara, text.charAt(currentChara));

				currentChara++;

			}
		}
		super.postRendering(batch, delta);
		if(textDisplay)
		{
			// Scale is applied only while drawing and reset to 1 afterwards, so other users of the
			// font see normal size.
			if(autoScaleText)
				bf.getData().setScale(scaleX, scaleY);
			bf.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			Color temp = bf.getColor();
			if(speakerColor != null)
			{
				bf.setColor(speakerColor);
			}
			float tempytext = ytext;
			// A negative name position falls back to the text position. A name sharing ytext
			// pushes the body down by 1.5 times the name's wrapped height.
			if(speakerName != null)
			{
				float xTextNameTemp = xTextName, yTextNameTemp = yTextName;
				if(xTextName < 0)
					xTextNameTemp = xtext;
				if(yTextName < 0)
					yTextNameTemp = ytext;
				GlyphLayout drawWrapped = bf
						.draw(batch, speakerName, xTextNameTemp, yTextNameTemp, textWidth, Align.left, true);
				if(yTextName < 0)
					tempytext -= drawWrapped.height * 1.5f;
			}

			bf.setColor(temp);
			if(textColor != null)
			{
				bf.setColor(textColor);
			}
			bf.draw(batch, buffer, xtext, tempytext, textWidth, Align.left, true);

			bf.setColor(temp);

			if(autoScaleText)
				bf.getData().setScale(1, 1);

		}

		// Drawn last, after the text and the base screen's rendering.
		for(int i = 0; i < upRenders.size; i++)
		{
			upRenders.get(i).draw(spriteBatch);
		}

	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		// Touches while another screen is current go only to the base handler.
		if(mainGame.getScreen() != this)
		{
			return super.touchUp(x, y, pointer, button);
		}
		boolean touchUp = super.touchUp(x, y, pointer, button);
		if(skipTouch)
		{
			skipTouch = false;
		}
		else if(waitForClick)
		{
			listener.clickAfterWait();
		}
		else if(textDone)
		{
			resetText();
			listener.textDone();
		}
		else
		{
			// Pushes timePassed far past any line length, so the next frame reveals the whole
			// text.
			timePassed += 9000;
		}

		return touchUp;
	}

	/**
	 * Returns the reveal to its start and hides text until the next line sets textDisplay.
	 */
	private void resetText()
	{
		textDone = false;
		textDisplay = false;
		timePassed = 0;
		currentChara = 0;

		for(int i = 0; i < buffer.length(); i++)
		{
			buffer.setCharAt(i, ' ');
		}
	}

	public void setListener(StoryScreenListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Removing first avoids a duplicate entry; index 0 makes it draw behind the other renders. The
	 * listener is then told so the story can advance.
	 */
	public void setBackground(Renderable background)
	{
		renders.remove(background);
		renders.add(0, background);
		listener.graphicInserted();
	}

	@Override
	public void hide()
	{
		// noTextReset spares only this one hide, then clears itself.
		if(!noTextReset)
			resetText();
		noTextReset = false;
		super.hide();
	}

	public void backToMenu()
	{
		listener.backToMenu();
	}

	/**
	 * Moving it to the end makes it draw above the other renders.
	 */
	public void bringUp(SpriteRenderer clearMindButton)
	{
		renders.remove(clearMindButton);
		renders.add(clearMindButton);
	}

	public void skipTouch()
	{
		skipTouch = true;
	}

	public void noTextReset()
	{
		noTextReset = true;
	}
}
