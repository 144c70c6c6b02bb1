/*
 * Builds and runs the in-game HUD: on-screen touch buttons that the keyboard can also press, bars
 * for health, energy, super and goal progress, a score label, a pause overlay and blinking
 * tutorial hints. The constructor creates all of it and registers a Timed with the world screen,
 * whose timePass calls update and pushes Goal.currentFill into the goal bar. update reads the
 * player data and GameControl.score, shows the special buttons only at full energy, and detects a
 * long press on the first attack button. reset shows the hints for seven seconds; before it runs,
 * tutoTime is 0, so the first update with a positive delta hides them.
 */
package main;

import Structure.TexturesReuse;

import box2d.Box2DInputProcessor;
import box2d.KeyLis;
import box2d.Touch2D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

import selravan.Animatable;
import selravan.AnimationFactory;
import selravan.SoundPlaying;
import selravan.SpriteRenderer;
import selravan.TextWrapping;
import selravan.Timed;

import reusable.Sounds;

public class InputUI {

	/**
	 * update writes the score into this text with insertNumberEnd, and reset puts the plain prefix
	 * back.
	 */
	private static final String scoreString = "Score:       ";

	/**
	 * Time in milliseconds when the first attack button was pressed, or 0 when it is not held.
	 * update compares it with necessaryChargeTimeButton0.
	 */
	private long chargeTimeButton0;
	/**
	 * Becomes true once a hold has lasted long enough. Release reads it to choose skill 3 instead
	 * of skill 0.
	 */
	private boolean charged;
	TextWrapping score;
	/**
	 * Seconds left before the tutorial hints are hidden. reset sets it to 7.
	 */
	private float tutoTime;

	/**
	 * A hold longer than 500 ms counts as charged.
	 */
	private long necessaryChargeTimeButton0 = 500;
	/**
	 * Scratch vector shared by the constructor and Bar.setPosition, so each projection overwrites
	 * the previous one.
	 */
	Vector3 v = new Vector3();

	/**
	 * Last score written to the label. -1 forces a rewrite on the next update for any non-negative
	 * score.
	 */
	private int oldScore = -1;

	GameControl control;
	private PlayerData playerData;

	private TextWrapping scoreText;

	private SpriteRenderer specialButton1;
	private SpriteRenderer specialButton2;
	private Bar superBar;
	private Bar energyBar;
	private Bar healBar;

	private Bar goalBar;
	private Animatable goalComplete;

	private TextWrapping helpMoveText;

	private TextWrapping helpAttackText;

	public InputUI(GameControl controlP)
	{
		control=controlP;
		playerData=controlP.playerData;
		scoreText=new TextWrapping(TexturesReuse.getInstance().getBitmapFont("smallfont"));
		scoreText.sprite.setColor(Color.BLACK);

		// The score label is placed 7 world units right of the left edge and 2.2 below the top.
		// camera.project turns this into the screen coordinates the text is placed at.
		v.set(-control.worldScreen.widthM/2+7,control.worldScreen.heightM-2.2f,0);
		
		
		OrthographicCamera camera = control.worldScreen.camera;
		camera.project(v);

		scoreText.setPosition(v.x,v.y);
		scoreText.setText(scoreString);
		
		scoreText.bind(controlP.worldScreen);

		
		// The down button starts moving the character on press and stops it on release. Its
		// extension rectangle grows by one sprite width and height.
		SpriteRenderer button = makeButton("buttondown",Keys.DPAD_DOWN);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchDownHit(Touch2D touch2d)
			{
				control.charaMoveDown();
			}
			
			@Override
			public void touchUpDown(Touch2D touch2d)
			{
				control.charaStopMoveDown();
				super.touchUpDown(touch2d);
			}
			
		};
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();
		button.setPosition(-control.worldScreen.widthM/2,0);

		// The up button sits two button heights above the down button. Unlike the down button, its
		// release handler does not call super.touchUpDown.
		button = makeButton("buttonup",Keys.DPAD_UP);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchDownHit(Touch2D touch2d)
			{
				control.charaMoveUp();
			}
			
			@Override
			public void touchUpDown(Touch2D touch2d)
			{
				control.charaStopMoveUp();
			}
			
		};
		button.setPosition(-control.worldScreen.widthM/2, 2*button.sprite.getHeight());
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();

		// First attack button: a press records the time and clears charged. On release, skill 3
		// fires if update has marked the hold as charged, otherwise skill 0. Example: press at
		// t=1000 ms, then update at 1600 ms sees 600 > 500 and sets charged, so release fires
		// skill 3.
		button=makeButton("buttonatk0",Keys.A);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchDownHit(Touch2D touch2d)
			{
				charged=false;
				chargeTimeButton0=System.currentTimeMillis();
			}
			
			// The empty override leaves touchUpDown as the only release path.
			@Override
			public void touchUp(Touch2D touch2d)
			{
			}
			
			@Override
			public void touchUpDown(Touch2D touch2d)
			{
				if(charged)
					control.skillButton(3);
				else
					control.skillButton(0);
				// Zeroing the press time stops update from charging after release.
				chargeTimeButton0=0;
				super.touchUpDown(touch2d);
			};
			
		};
		button.setPosition(control.worldScreen.widthM/2-button.sprite.getWidth(),0);
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();
		// For buttons against the right edge, the extension rectangle is also moved one sprite
		// width to the left.
		button.extensionRect.x-=button.sprite.getWidth();

		// Second attack button: skill 1 on press, skill 2 on release, placed three button widths
		// from the right edge.
		button=makeButton("buttonatk1",Keys.S);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchDownHit(Touch2D touch2d)
			{
				control.skillButton(1);
			}
			
			@Override
			public void touchUpDown(Touch2D touch2d)
			{
				control.skillButton(2);
			}
		};
		button.setPosition(control.worldScreen.widthM/2-3*button.sprite.getWidth(),0);
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();
		button.extensionRect.x-=button.sprite.getWidth();

		// Both special buttons start hidden. update reveals them only when energyRatio is exactly
		// 1, and makeButton's key handlers ignore their keys while hidden.
		button=makeButton("buttonatk2",Keys.Q);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchUpDown(Touch2D touch2d)
			{

				control.skillButton(4);
			};
		};
		button.setPosition(control.worldScreen.widthM/2-button.sprite.getWidth(),2*button.sprite.getHeight());
		button.hide(true);
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();
		button.extensionRect.x-=button.sprite.getWidth();
		specialButton1=button;
		
		// This special button sits on the left, two widths right of the edge. Its extension
		// rectangle is not shifted left.
		button=makeButton("buttonatk3",Keys.W);
		button.touch2D.lis=new Touch2D.TouchLis2D()
		{
			@Override
			public void touchUpDown(Touch2D touch2d)
			{
				control.skillButton(5);
			};
		};
		button.setPosition(-control.worldScreen.widthM/2+2*button.sprite.getWidth(),0);
		button.extensionRect.width+=button.sprite.getWidth();
		button.extensionRect.height+=button.sprite.getHeight();
		button.hide(true);
		specialButton2=button;
	
		//make bar
		superBar=makeBar("superbar");
		// The three left bars are stacked from the top: health at -1.7, energy at -2.7 and super
		// at -3.7 world units.
		superBar.setPosition(-control.worldScreen.widthM/2+0.3f,control.worldScreen.heightM-3.7f);
		superBar.fillColor(1,0,0);
		
		energyBar=makeBar("energybar");
		energyBar.setPosition(-control.worldScreen.widthM/2+0.3f,control.worldScreen.heightM-2.7f);
		energyBar.fillColor(0.5f,0.5f,1);
		
		healBar=makeBar("healthbar");
		healBar.setPosition(-control.worldScreen.widthM/2+0.3f,control.worldScreen.heightM-1.7f);
		healBar.fillColor(0.5f,1f,0.5f);

		goalBar=makeBar2("goalbar");
		// refreshGoal overwrites from index 5, just after "Goal ", so only the number changes.
		goalBar.text.setText("Goal 1");
		goalBar.text.sprite.setColor(1, 1, 0.7f, 1);
	
		goalBar.setPosition(-control.worldScreen.widthM/2+9f,control.worldScreen.heightM-2.0f);
		goalBar.fillColor(1,1,0.5f);

		// The goal-complete image carries a fadeOut animation that updateGoal starts.
		goalComplete=new Animatable();
		goalComplete.set("goalpass", AnimationFactory.fadeOut(2));
		goalComplete.getFirstSpriteRend().setTextureRegionBox(TexturesReuse.getInstance().findRegion("goalpass"),GameControl.worldRatio);
		goalComplete.setPosition(-control.worldScreen.widthM/2+10f,control.worldScreen.heightM-goalComplete.getFirstSpriteRend().sprite.getHeight());
		goalComplete.bind(control.worldScreen);
		
		

		// isOver always returns false. Whenever the screen ticks its timeds, this entry drives
		// update and the goal bar fill.
		control.worldScreen.timeds.add(new Timed()
		{	
			@Override
			public void timePass(float delta)
			{
				InputUI.this.update(delta);
				goalBar.setRatio(Goal.currentFill);
			}
			@Override
			public boolean isOver()
			{
				return false;
			}
			@Override
			public boolean isLoop()
			{
				return false;
			}
			@Override
			public void setCallBack(Timed.TimedCallBack call)
			{	
			}
		});
		
		// Pause button

				final SpriteRenderer pauseText = control.worldScreen.addSpriteRendererCenterX("pausetext",0);
				// The pause text is centred horizontally at half the screen height and stays
				// hidden until the pause button is released.
				pauseText.setTextureRegionBox(TexturesReuse.getInstance().findRegion("pausetext"),GameControl.worldRatio);
				pauseText.setPosition(-pauseText.sprite.getWidth()/2,control.worldScreen.heightM/2);
				pauseText.hide(true);
				
				// While paused, input goes to this separate processor. Any touch-up hands input
				// back to control.inputProcess, unpauses and hides the text.
				final Box2DInputProcessor pauseInput = new Box2DInputProcessor(camera);
				pauseInput.setLis(new Box2DInputProcessor.InputListener()
				{
					@Override
					public void touchUp(Vector3 v,float touchTime,float dragTime)
					{	
						Gdx.input.setInputProcessor(control.inputProcess);
						control.pause(false);
						pauseText.hide(true);
					}
				});
				
				SpriteRenderer pauseButton = control.worldScreen.addSpriteRendererCenterX("pause",0);
				// The button is positioned from goalBar's back sprite, so goalBar must be placed
				// first; it sits 1 unit to its right.
				pauseButton.setPosition(goalBar.back.sprite.getX()+goalBar.back.sprite.getWidth()+1f,control.worldScreen.heightM-2.0f);
				pauseButton.setTextureRegionBox(TexturesReuse.getInstance().findRegion("pause"),GameControl.worldRatio);
				pauseButton.expandTouch(9);

				// This Touch2D is built directly rather than through makeButton, so no key is
				// bound. Release pauses, shows the text and switches input to pauseInput.
				Touch2D t2D = new Touch2D(pauseButton);
				t2D.lis = new Touch2D.TouchLis2D()
				{	
					@Override
					public void touchUpDown(Touch2D touch2d)
					{
						control.pause(true);
						pauseText.hide(false);
						Gdx.input.setInputProcessor(pauseInput);
						super.touchUpDown(touch2d);
					}
				};
				
				control.inputProcess.addTouch2D(t2D);
				
			helpMoveText = control.worldScreen.addCenterTextWrapping(0, "Touch to Move", TexturesReuse.getInstance().getBitmapFont("smallfont"));
			helpAttackText = control.worldScreen.addCenterTextWrapping(0, "Touch or hold to Attack", TexturesReuse.getInstance().getBitmapFont("smallfont"));
			// The hints are placed in screen pixels as fractions of the window size, not in world
			// units.
			helpMoveText.setPosition(Gdx.graphics.getWidth()*0.2f,Gdx.graphics.getHeight()*0.3f);
			helpAttackText.setPosition(Gdx.graphics.getWidth()*0.75f,Gdx.graphics.getHeight()*0.25f);
			helpMoveText.sprite.setColor(Color.BLACK);
			helpAttackText.sprite.setColor(Color.BLACK);
			
			control.worldScreen.blinkSprite(helpAttackText.sprite);
			control.worldScreen.blinkSprite(helpMoveText.sprite);
	
	}
	
	/**
	 * Writes Goal.currentGoal into the caption, then plays the fade animation and sound, then
	 * reports the goal to control.
	 */
	public void updateGoal()
	{
		refreshGoal();
		goalComplete.start();
		SoundPlaying.play(Sounds.goalpass);
		control.goalChange(Goal.currentGoal);
	}
	
	protected void update(float delta)
	{
		// tutoTime counts down in seconds. Once it is negative, the hints are hidden again on
		// every frame.
		tutoTime-=delta;
		if(tutoTime<0)
		{
			helpAttackText.getRender().hide(true);
			helpMoveText.getRender().hide(true);
		}
		healBar.setRatio(control.playerMeta.getLifeRatio());
		
		energyBar.setRatio(playerData.energyRatio);
		superBar.setRatio(playerData.superRatio);
		// The comparison is exact: a ratio of 0.99 keeps both special buttons hidden.
		specialButton1.hide(playerData.energyRatio!=1);
		specialButton2.hide(playerData.energyRatio!=1);

		// The score is truncated to an int, and the label is rebuilt only when that integer
		// changes.
		int newScore = (int)GameControl.score;
		if(newScore!=oldScore)
		{
			oldScore=newScore;
			scoreText.text.insertNumberEnd(oldScore);
			scoreText.refresh();
		}
		// All three conditions must hold: the button is held, more than 500 ms have passed, and
		// the hold is not yet charged. The sound and playerData.charged therefore fire once per
		// hold.
		if(
			chargeTimeButton0>0&&System.currentTimeMillis()-chargeTimeButton0
				>necessaryChargeTimeButton0&&!charged)
		{
			charged=true;
			SoundPlaying.play(Sounds.charged);
			control.playerData.charged();
		
		}
	}
	
	/**
	 * A bar is a back sprite and a fill sprite. The fill width scales by a ratio from the width
	 * saved by saveFillDimension, and type2 bars also carry a caption and the camera used to place
	 * it.
	 */
	public class Bar
	{
		public SpriteRenderer back;
		public OrthographicCamera camera;
		public boolean type2;
		public TextWrapping text;
		public SpriteRenderer fill;

		/**
		 * type2 fills sit at offset (0.1, 0.5). The caption goes at world (x+4.3, y+0.3),
		 * projected to screen and raised by its own height. Plain fills sit at (1.3, 0.6).
		 */
		public void setPosition(float x, float y)
		{
			back.setPosition(x, y);
			if(type2)
			{
				fill.setPosition(x+0.1f,y+0.5f);
				v.set(x+4.3f,y+0.3f,0);
				camera.project(v);
				text.setPosition(v.x,v.y+text.getHeight());
				System.out.println(x*10);
			}
			else
			fill.setPosition(x+1.3f,y+0.6f);

		}
		public void fillColor(float red,float green,float blue)
		{
			fill.sprite.setColor(red,green,blue,1);
		}
		private float maxFillDimension;
		/**
		 * Must run after the fill is sized. Until it does, maxFillDimension is 0 and setRatio
		 * shrinks the fill to nothing.
		 */
		public void saveFillDimension()
		{
			maxFillDimension=fill.sprite.getWidth();
		}
		/**
		 * Example: a saved width of 6 and a ratio of 0.5 give a fill width of 3. The height is
		 * kept and the ratio is not clamped.
		 */
		public void setRatio(float lifeRatio)
		{
			fill.sprite.setSize(maxFillDimension*lifeRatio,fill.sprite.getHeight());
		}
		/**
		 * This also hides text, which only makeBar2 sets, so use it only on bars from makeBar2.
		 */
		public void hide(boolean hidden)
		{
			fill.hide(hidden);
			back.hide(hidden);
			text.hide(hidden);
		}
	}
	private Bar makeBar(String textureName)
	{
		Bar bar = new Bar();
		bar.back = new SpriteRenderer(new Sprite());
		bar.back.setTextureRegionBox(TexturesReuse.getInstance().findRegion(textureName),GameControl.worldRatio);
		
		bar.fill=new SpriteRenderer(TexturesReuse.getInstance().findRegion("fillbar"));
		// The fill is 1.4 narrower than the back, which matches the 1.3 left offset in
		// setPosition.
		bar.fill.setBoxDimension(bar.back.sprite.getWidth()-1.4f,0.6f);

		bar.saveFillDimension();
		control.worldScreen.renders.add(bar.back);
		control.worldScreen.renders.add(bar.fill);

		
		return bar;
	}

	private Bar makeBar2(String textureName)
	{
		Bar bar = new Bar();
		bar.back = new SpriteRenderer(new Sprite());
		bar.back.setTextureRegionBox(TexturesReuse.getInstance().findRegion(textureName),GameControl.worldRatio);
		
		bar.fill=new SpriteRenderer(TexturesReuse.getInstance().findRegion("fillbar"));
		// Like makeBar, but the fill is 4.3 narrower and 0.7 tall, leaving room for the caption.
		bar.fill.setBoxDimension(bar.back.sprite.getWidth()-4.3f,0.7f);

		bar.type2=true;
		bar.saveFillDimension();
		bar.text=new TextWrapping(TexturesReuse.getInstance().getBitmapFont("smallfont"));
		
		control.worldScreen.renders.add(bar.back);
		control.worldScreen.renders.add(bar.fill);
		
		
		bar.camera=control.worldScreen.camera;
		bar.text.bind(control.worldScreen);
		return bar;
	}
	
	/**
	 * Creates the sprite, registers its Touch2D with multi-touch protection, and maps key down and
	 * up to the same listener's touchDownHit and touchUpDown. The key handler reads touch2D.lis
	 * only when a key arrives, so callers can assign lis after this returns.
	 */
	private SpriteRenderer makeButton(String texture,final int key)
	{
		final SpriteRenderer buttonUp = new SpriteRenderer(new Sprite());
		buttonUp.setTextureRegionBox(TexturesReuse.getInstance().findRegion(texture),GameControl.worldRatio);
		control.worldScreen.renders.add(buttonUp);
		buttonUp.touch2D=new Touch2D(buttonUp);
		buttonUp.touch2D.multiTouchProtection=true;
		control.inputProcess.addTouch2D(buttonUp.touch2D);
		control.inputProcess.addKey(new KeyLis()
		{
			@Override
			public void keyDown(int keycode)
			{
				if(keycode==key&&!buttonUp.invisible)
				buttonUp.touch2D.lis.touchDownHit(buttonUp.touch2D);
			}
			
			@Override
			public void keyUp(int keycode)
			{
				// A key released while the button is hidden is dropped.
				if(buttonUp.invisible)return;
				if(keycode==key)
				buttonUp.touch2D.lis.touchUpDown(buttonUp.touch2D);
			}
		});
		return buttonUp;

	}

	/**
	 * Resets the goals and caption, and resets the score text along with oldScore so the next
	 * update writes the score. Shows the hints for 7 seconds.
	 */
	public void reset()
	{
		Goal.reset();
		refreshGoal();
		scoreText.setText(scoreString);
		oldScore=-1;
		helpAttackText.getRender().hide(false);
		helpMoveText.getRender().hide(false);
		tutoTime=7;
	}

	private void refreshGoal()
	{
		// Shows currentGoal+1, so goal index 0 displays as 1.
		goalBar.text.text.insertNumber(5, Goal.currentGoal+1);
		goalBar.text.refresh();
	}

	public void showGoal(boolean show)
	{
		goalBar.hide(!show);
	}
}
