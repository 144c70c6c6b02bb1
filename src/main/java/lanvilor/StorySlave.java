/*
 * Turns story steps handed over by a StoryMaster into graphics on a StoryScreen: background,
 * character sprites, the message window and speaker, a temporary overlay, and choice buttons.
 * setScreen must run first, after textures is set, because it sizes the window from textures and
 * stores the screen that every other method uses. One SpriteAnimation is shared by every fade, and
 * character slots in charas are reused by id or freed flag rather than removed. Steps that finish
 * at once call master.done(), while a character fade signals completion through its callback
 * instead.
 */
package lanvilor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import selravan.AnimationFactory;
import selravan.ExtraColors;
import selravan.ScreenUtily;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.TextWrapping;
import selravan.Timed;
import selravan.Touchable;

public class StorySlave implements StoryMaster.StoryMasterSlave
{
	/**
	 * One character slot; id -1 with unused set marks a slot that newChara may reuse for another
	 * character.
	 */
	public static class CharaWrap
	{
		public boolean appearOnlySpeak;
		public SpriteRenderer charaRender;
		public int id;
		public int pos;
		public int pose;
		public boolean unused;
	}
	
	public static class StoryOption
	{
		TextWrapping textW;
		SpriteRenderer back;

		public StoryOption(Sprite choiceBack, BitmapFont choiceFont)
		{
			this.textW=new TextWrapping(choiceFont);
			this.textW.sprite.align=Align.center;
			if(choiceBack!=null)this.back=new SpriteRenderer(choiceBack);
		}

		public void hide(boolean b)
		{
			this.textW.hide(b);
			if(back!=null)this.back.hide(b);
		}
	}

	/**
	 * Every method here returns null or zero or does nothing; StorySlave asks it for every
	 * texture, offset, speaker name, color and choice layout it draws.
	 */
	public static class StoryTextures
	{
		public TextureRegion getBackground(int add1)
		{
			return null;
		}

		public TextureRegion getWindowMessage()
		{
			return null;
		}

		public TextureRegion getChara(int add1, int add2)
		{
			return null;
		}

		public float charaYoffset(int add1, int currentCharaPose)
		{
			return 0;
		}

		public float charaXoffset(int add1, int currentCharaPose)
		{
			return 0;
		}

		public String getSpeakerName(int add1)
		{
			return null;
		}

		public Color getSpeakerColor(int add1)
		{
			return null;
		}

		public SpriteRenderer getRenderSomething(StoryUnit u)
		{
			return null;
		}

		public Color getBackgroundColor(int add)
		{
			return null;
		}

		public void newMusic(int add)
		{	}

		public void setScreen(StoryScreen story)
		{	}

		public BitmapFont getChoiceFont()
		{
			return null;
		}

		public Sprite getChoiceBack(int i)
		{
			return null;
		}

		public SpriteRenderer getChoiceFullBack()
		{
			return null;
		}

		public float getChoiceCenterY(int i)
		{
			return 0;
		}
	}

	public final static int CHARACENTER=0;
	
	public final static int CHARALEFT=-1;
	public final static int CHARARIGHT=1;
	SpriteRenderer back;
	private SpriteRenderer choiceFullBack;
	private MessageWindowConfiguration defaultmWC;
	private boolean forceScale;
	private float heightScale;
	private MessageWindowConfiguration messageWindowConfigurationLeft;
	private MessageWindowConfiguration messageWindowConfigurationRight;

	private MessageWindowConfiguration noCharamWC;

	private StoryMaster master;

	public float defaultWindowHeight=240;
	public float defaultWindowWidth=320;

	/**
	 * Shared by character fades and renderSomething, so a new fade re-targets the same animation
	 * and replaces its callback.
	 */
	SpriteAnimation animation=SpriteAnimation.pool.obtain();
	/**
	 * Three slots, indexes 0 to 2, filled from text, text2 and text3 of a choice unit.
	 */
	private StoryOption[] options=new StoryOption[MAXOPTIONS+1];
	private ArrayList<CharaWrap> charas=new ArrayList<StorySlave.CharaWrap>();
	/**
	 * Ends a character fade: restores the sprite, tells the screen listener the graphic is in, and
	 * stops ticking the animation.
	 */
	Timed.TimedCallBack charaFadeCallBack=new Timed.TimedCallBack()
	{
		@Override
		public void over()
		{
			animation.revertSprite();
			story.listener.graphicInserted();
			story.timeds.remove(animation);
		}
	};
	/**
	 * Same cleanup as charaFadeCallBack, but without notifying the listener, since clicked()
	 * completes that step.
	 */
	Timed.TimedCallBack renderSomethingCallBack=new Timed.TimedCallBack()
	{
		@Override
		public void over()
		{
			animation.revertSprite();
			story.timeds.remove(animation);
		}
	};
	public float charaWidthScale=1;
	public float charaHeightScale=1;
	private boolean defaultTextWidth=true;
	private boolean defaultWindowRender=true;
	private boolean waitForDisappear;
	private StoryScreen story;
	private SpriteRenderer renderSomething;
	private static final int MAXOPTIONS=2;
	public StoryTextures textures;
	private SpriteRenderer windowRenderer;
	private float widthScale;

	public StoryScreen getStoryScreen()
	{
		return story;
	}

	@Override
	public void setScreen(StoryScreen story)
	{
		this.story=story;
		if(!forceScale)
		{
			// Scales are screen size over the 320x240 design size, e.g. 1280x720 gives widthScale
			// 4 and heightScale 3; forceScale skips this.
			heightScale=Gdx.graphics.getHeight()/defaultWindowHeight;
			widthScale=Gdx.graphics.getWidth()/defaultWindowWidth;
		}
		story.scaleX=widthScale;
		story.scaleY=heightScale;
		if(defaultTextWidth)
		{
			// With widthScale 4 the text starts at x 80 and spans 1280-160=1120 pixels.
			story.xtext=20*widthScale;
			story.textWidth=Gdx.graphics.getWidth()-story.xtext*2;
		}
		if(defaultWindowRender)
		{
			windowRenderer=new SpriteRenderer(textures.getWindowMessage());
			// The window extends 10 design pixels past the text on each side: x 40 and width 1200
			// in the 1280-wide example.
			windowRenderer.setPosition(story.xtext-10*widthScale,10);
			windowRenderer.sprite.setSize(story.textWidth+20*widthScale,windowRenderer.sprite.getHeight()*heightScale);
		}
		// Text starts 10 scaled pixels below the top edge of the window.
		story.ytext=(windowRenderer.sprite.getHeight()+windowRenderer.sprite.getY())-10*heightScale;
		story.window=windowRenderer;
		this.textures.setScreen(story);
	}

	@Override
	public void newBackground(int value1)
	{
		// A negative index only hides the background; the renderer is kept for the next call.
		if(value1<0)
		{
			if(back!=null)back.invisible=true;
		}
		else
		{
			// The background renderer is created once and added to the render list only then;
			// later calls just swap its region.
			if(back==null)
			{
				this.back=new SpriteRenderer(textures.getBackground(value1));
				story.renders.add(back);
			}
			final Color c=this.textures.getBackgroundColor(value1);
			if(c!=null)	back.sprite.setColor(c);
			back.invisible=false;
			back.setTextureRegion(textures.getBackground(value1));
			back.sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		story.listener.graphicInserted();
	}

	@Override
	public void newChara(int id, int pos, int pose)
	{
		this.newChara(id, pos, pose,0);
	}

	@Override
	public void newChara(int id, int pos, int pose, int extra)
	{
		TextureRegion charaRegion=null;
		// A negative pose means remove the character, so no texture is fetched.
		if(pose>=0)
		{
			charaRegion=textures.getChara(id,pose);
		}
		SpriteRenderer chara=null;
		CharaWrap charaW=null;
		// allChara with no pose hides every chara but keeps their slots, then completes at once.
		if(id==StoryUnit.allChara&&pose<0)
		{
			for(int i=0;i<charas.size();i++)
			{
				charas.get(i).charaRender.invisible=true;
			}
			master.done();
			return;
		}
		//is there a former chara with the same id?
		for(int i=0;i<charas.size();i++)
		{
			final SpriteRenderer spriteRenderer=charas.get(i).charaRender;
			if(charas.get(i).id==id)
			{
				chara=spriteRenderer;
				charaW=charas.get(i);
				break;
			}
		}
		// if not, is there one free? (or that doesnt exist yet)
		if(charaW==null)
			for(int i=0;i<charas.size();i++)
			{
				final SpriteRenderer spriteRenderer=charas.get(i).charaRender;
				if(charas.get(i).unused||charas.get(i).id==id)
				{
					chara=spriteRenderer;
					charaW=charas.get(i);
					break;
				}
			}
		//if it is a new character and their is no free instance, this creates a new one
		if(chara==null&&charaRegion!=null)
		{
			chara=new SpriteRenderer(charaRegion);
			story.renders.add(chara);
			final CharaWrap charaWrap=new CharaWrap();
			charaWrap.id=id;
			charaWrap.charaRender=chara;
			charas.add(charaWrap);
			charaW=charaWrap;
		}
		// Showing a character does not call master.done(); the step completes when
		// charaFadeCallBack fires at the end of the fade-in.
		if(pose>=0)
		{
			chara.invisible=false;
			charaW.unused=false;
			chara.setTextureRegion(charaRegion);
			charaW.pos=pos;
			charaW.id=id;
			story.timeds.add(animation);
			float width=charaRegion.getRegionWidth()*widthScale*charaWidthScale;
			float height=charaRegion.getRegionHeight()*heightScale*charaHeightScale;
			float x;
			switch(pos)
			{
				case CHARALEFT:
					// Left and right centre the sprite on a quarter or three quarters of the
					// screen width: with width 1280 and sprite width 200, left gives
					// x=(640-200)/2=220, centre 320.
					x=((Gdx.graphics.getWidth()*.5f-width)/2f);
					break;
				case CHARARIGHT:
					x=((Gdx.graphics.getWidth()*(1.5f)-width)/2f);
					break;
				default:
					x=(Gdx.graphics.getWidth()-width)/2f;
					break;
			}
			x+=this.textures.charaXoffset(id,pose)*widthScale;
			float y=(Gdx.graphics.getHeight()-height)/2f+this.textures.charaYoffset(id,pose)*heightScale;
			chara.sprite.setBounds(x, y, width, height);
			// Extra HORIZONTALINVERT mirrors the sprite; extra CHARAAPPEARSPEAK keeps it hidden
			// until its speaker talks.
			if(extra==StoryUnit.HORIZONTALINVERT)
			{
				chara.sprite.flip(true, false);
				System.out.println("bla");
			}
			if(extra==StoryUnit.CHARAAPPEARSPEAK)
			{
				charaW.appearOnlySpeak=true;
				charaW.charaRender.hide(true);
			}
			else charaW.appearOnlySpeak=false;
			AnimationFactory.quickFadeIn(animation);
			animation.setSprite(chara.sprite);
			animation.start();
			animation.setCallBack(charaFadeCallBack);
		}
		else
		{
			if(charaW!=null)
			{
				charaW.id=-1;
				charaW.charaRender.invisible=true;
				charaW.unused=true;
			}
			master.done();
		}
	}

	@Override
	public void newText(StoryUnit nextUnit)
	{
		story.text=nextUnit.text;
		story.textDisplay=true;
		// The default layout is applied first so a side-specific or no-speaker layout below can
		// override it.
		if(defaultmWC!=null)
		{
			applyMessageConfiguration(defaultmWC);
		}
		Color c=this.textures.getSpeakerColor(nextUnit.add1);
		for(int i=0;i<charas.size();i++)
		{
			// add1 is the speaker id: every other character is dimmed, the speaker is drawn at
			// full colour.
			if(charas.get(i).id!=nextUnit.add1)
			{
				CharaWrap charaWrap = charas.get(i);
				charaWrap.charaRender.sprite.setColor(ExtraColors.faintGrey);
			}
			else 
			{
				CharaWrap charaWrap = charas.get(i);
				if(charaWrap.pos == CHARALEFT && messageWindowConfigurationLeft != null)
				{
					applyMessageConfiguration(messageWindowConfigurationLeft);
				}
				if(charaWrap.pos == CHARARIGHT && messageWindowConfigurationRight != null)
				{
					applyMessageConfiguration(messageWindowConfigurationRight);
				}
				charaWrap.charaRender.sprite.setColor(Color.WHITE);
				if(charaWrap.appearOnlySpeak)
				{
					charaWrap.charaRender.hide(false);
					System.out.println("show chara? @_@");
				}
			}
		}
		// A negative speaker id selects the narration layout, applied last so it wins.
		if(nextUnit.add1 < 0 && noCharamWC != null)
		{
			applyMessageConfiguration(noCharamWC);
			
		}
		// A null speaker color keeps the previous one on screen.
		if(c!=null)story.speakerColor=c;
		// text2, when present, overrides the name looked up by speaker id.
		if(nextUnit.text2==null)
			story.speakerName=this.textures.getSpeakerName(nextUnit.add1);
		else 
			story.speakerName=nextUnit.text2;
	}

	private void applyMessageConfiguration(
			MessageWindowConfiguration messageWindowConfig)
	{
		System.out.println("apply config");
		story.xtext = messageWindowConfig.xText;
		story.ytext = messageWindowConfig.yText;
		story.xTextName = messageWindowConfig.xTextName;
		story.yTextName = messageWindowConfig.yTextName;
		// A negative configured width keeps the current text width.
		if(messageWindowConfig.textWidth>=0)story.textWidth = messageWindowConfig.textWidth;
		windowRenderer.sprite.set(messageWindowConfig.sprite);
	}

	@Override
	public void renderSomething(StoryUnit nextUnit)
	{
		this.renderSomething=this.textures.getRenderSomething(nextUnit);
		if(renderSomething!=null)
		{
			story.renders.add(renderSomething);
			AnimationFactory.quickFadeIn(animation);
			animation.setSprite(renderSomething.sprite);
			animation.setCallBack(renderSomethingCallBack);
			story.timeds.add(animation);
			animation.start();
			// add1 of 0 keeps the overlay until the next click; the step completes only in
			// clicked().
			if(nextUnit.add1==0)
			{
				story.waitForClick=true;
				waitForDisappear=true;
			}
		}
	}

	@Override
	public void clicked()
	{
		// Removes the overlay held by renderSomething, then every click advances the story.
		if(waitForDisappear)
		{
			story.renders.remove(renderSomething);
			story.waitForClick=false;
			waitForDisappear=false;
		}
		this.master.done();
	}

	@Override
	public void setMaster(StoryMaster master)
	{
		this.master=master;
	}

	@Override
	public void textDone()
	{
		// Characters shown only while speaking are hidden again once their line is finished.
		for(int i=0;i<charas.size();i++)
		{
			if(charas.get(i).appearOnlySpeak)
			{
				charas.get(i).charaRender.hide(true);
			}
		}

	}

	@Override
	public void reset()
	{
		// Hides but keeps every slot with its id, so newChara with the same id reuses it.
		for(int i=0;i<charas.size();i++)
		{
			charas.get(i).charaRender.invisible=true;
		}
		if(back!=null)
			back.invisible=true;
	}

	@Override
	public void newMusic(StoryUnit nextUnit)
	{
		this.textures.newMusic(nextUnit.add1);
	    
	}

	/**
	 * Values are in screen pixels and are replaced by the next applied message window
	 * configuration.
	 */
	public void changeTextPosition(float x, float textWidth, float textY)
	{
		story.xtext=x;
		story.textWidth=textWidth;
		story.ytext=textY;
	}

	public void changeWindowTexture(TextureRegion region, float x, float y, float scaleX, float scaleY)
	{
		windowRenderer.setFitTextureRegion(region);
		windowRenderer.stretchDimension(scaleX, scaleY);
		windowRenderer.setPosition(x, y);

	}

	public void setRightCharaMessageWindowConfiguration(MessageWindowConfiguration mWC)
	{
		messageWindowConfigurationRight = mWC;
	}

	public void setLeftCharaMessageWindowConfiguration(MessageWindowConfiguration mWCLeft)
	{
		messageWindowConfigurationLeft = mWCLeft;
	}

	public void setDefaultMessageWindowConfiguration(MessageWindowConfiguration mWC)
	{
		this.defaultmWC = mWC;
	}

	public void setNoCharamWC(MessageWindowConfiguration noCharamWC)
	{
		this.noCharamWC = noCharamWC;
	}

	@Override
	public void showChoice(StoryUnit choiceUnit)
	{
		// Choice widgets are built once, on the first choice, and later choices only change their
		// text and visibility.
		if(options[0]==null)
		{
			choiceFullBack=this.textures.getChoiceFullBack();
			if(choiceFullBack!=null)
				this.story.renders.add(choiceFullBack);
			for(int i=0;i<options.length;i++)
			{
				options[i]=new StoryOption(textures.getChoiceBack(i),textures.getChoiceFont());
				story.renders.add(options[i].textW.getRender());
				if(options[i].back!=null)story.renders.add(options[i].back);
				// Sample text gives a one-line height so the text can be offset by half of it
				// around centerY.
				options[i].textW.setText("A");
				float centerX=Gdx.graphics.getWidth()/2;
				float centerY=this.textures.getChoiceCenterY(i);
				options[i].textW.setPosition(centerX,centerY+options[i].textW.getHeight()/2f);
				if(options[i].back!=null)ScreenUtily.centerIn(centerX, centerY,options[i].back.sprite);
				final int finalI=i;
				// Only slots 1 and 2 get touch listeners, reporting choices 0 and 1 through
				// finalI-1.
				if(i!=0)
				{
					options[i].back.touch.listener=new Touchable.TouchableListener()
					{
						
						@Override
						public void touchGo(Touchable t)
						{
							master.choiceMade(finalI-1);
						}
						
						@Override
						public void touched(Touchable touchable)
						{
							
						}
					};
					story.touchs.add(options[i].back.touch);
				}
			}
		}
		options[0].textW.setText(choiceUnit.text);
		options[1].textW.setText(choiceUnit.text2);
		options[2].textW.setText(choiceUnit.text3);
		for(int i=0;i<options.length;i++)
		{
			options[i].hide(false);
		}
		if(choiceFullBack!=null)choiceFullBack.hide(false);
	}

	@Override
	public void endChoices()
	{
		for(int i=0;i<options.length;i++)
		{
			options[i].hide(true);
		}
		if(choiceFullBack!=null)choiceFullBack.hide(true);
	}

	/**
	 * Returns the first visible slot holding that id, or null when the character is absent or
	 * hidden.
	 */
	public CharaWrap getCharaWrap(int currentPlayer)
	{
		for(int i=0;i<charas.size();i++)
		{
			if(charas.get(i).id == currentPlayer && !charas.get(i).charaRender.invisible)
				return charas.get(i);
		}
		return null;
	}

	/**
	 * Takes effect only if called before setScreen, which otherwise derives the scales from the
	 * screen size.
	 */
	public void forceScale(float widthScale, float heightScale)
	{
		this.forceScale=true;
		this.widthScale=widthScale;
		this.heightScale=heightScale;
	}

}
