/*
 * Wraps a Box2D body as one fighter, either the player's hero or an enemy. change(hero) picks the
 * textures, damage and death animations, behaviour entries, auras and stats for a type index.
 * bind/unbind add and remove its renderers, timed hook and animations on a WorldScreen. Each frame
 * the anonymous Timed forwards to timePassHero, which advances the auras and behaviour, eases
 * vertical speed, counts down the shoot, hurt and no-damage timers, and frees the fighter after
 * its death animation or when it leaves the screen. changeState runs a NORMAL/HURTING/SHOOT/DYING
 * machine. change must run before bind, and control must be set before any frame, respawn or
 * death.
 */
package main;

import Structure.TexturesReuse;

import box2d.MetaBody;
import box2d.WorldScreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import selravan.Animatable;
import selravan.AnimationFactory;
import selravan.Behavior;
import selravan.ExtraColors;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.Timed;

public class FighterMeta extends MetaBody
{
	//Fighter types, also the index into the texture arrays
	static final int HEROMAIN = 0;
	static final int HEROGREY = 1;
	static final int HEROGREEN = 2;
	static final int HEROBOSS = 3;
	static final int HEROBOSS2 = 4;
	static final int HEROMASTER = 5;
	static final int HEROMASTERP = 6;
    static final int HEROGREY2 = 7;
    private static final int HEROGREEN2 = 8;

    static final int HERONUMBER = 9;

	/**
	 * One width and height per fighter type, indexed by the constants above; each array has nine
	 * entries to match HERONUMBER.
	 */
	public static float[] defaultWidth={2.5f,3.8f,3.1f,3,3,4.6f,4.6f,4f, 3.9f};
	public static float[] defaultHeight={4,3.6f,3.9f,4,4,4.2f,4.2f,3.8f, 3.1f};
	
	//Control to manage this character 
	public GameControl control;
	/**
	 * Cleared by respawn and set on the first frame afterwards, so control.enemyReady is called
	 * once per respawn.
	 */
	private boolean ready;
	//Renders
	SpriteRenderer render = new SpriteRenderer(new Sprite());
	//Animations
	private Animatable animationDamage;
	private Animatable animationSpawn;
	private Animatable animationDeath;
	//Auras
	Aura aura = new Aura();
	//Textures to swap 
	private TextureRegion mainTextureUsed; 
	private TextureRegion hurtTextureUsed;
	private TextureRegion shootTexture;
	//Texture names per fighter
	String[] mainTextures={"mainfighter0","enemy0","enemy1","enemy2","enemy2","enemy3","enemy3i","enemy0","enemy1"};
	/**
	 * Only indices 0 to 6 exist here, with nulls for the grey and green types; hurtTextures covers
	 * only HEROMAIN. change checks length and null, so types without an entry leave the field as
	 * it was.
	 */
	String[] shootTextures={"mainfighter1",null,null,"enemy21","enemy21","enemy31","enemy31i"};
	String[] hurtTextures={"mainfighter2"};
	//State
	private int state;
	/**
	 * While positive, a switch back to NORMAL is refused; disableShoot adds to it to block
	 * shooting for longer.
	 */
	private float shootTime;
	private static final float DEFAULTSHOOTTIME=0.3f;
	private float hurtTime;
	private static final float DEFAULTHURTIME=0.6f;
	/**
	 * While positive, canBeHurt is false, so animated hits are ignored.
	 */
	private float timeUndamage;
	private boolean disableShoot;
	/**
	 * Set by stopMove and cleared by moveUp/moveDown; while true, each frame pushes vertical speed
	 * toward zero.
	 */
	private boolean desaccel;

    /**
     * VULNERABLE VARIABLES
     */
    private static final int NORMAL=0;
    private static final int HURTING=1;
    private static final int SHOOT=2;
    private static final int DYING=3;
    private float life=100;
    private float maxLife=100;
    /**
     * Read only by the SHOOT case of changeState: when true, a fighter that is HURTING cannot
     * shoot.
     */
    boolean vulnerable=false;
    public int damageContact;
    public boolean hurtContact;
    public int team;

    /**
     * MOVEMENT VARIABLES
     */
    int movementSpeed;
    boolean chaseHero;
    Behavior behav=new Behavior();
    boolean movingUp=true;

    public float defenseBonus=0;

    /**
     * SCENE VARIABLES
     */
    public boolean available;
    public int rewardLevel;
    private TexturesReuse instance;
	private Timed timed;

    int currentFighter;

	/**
	 * Builds the spawn star on the body with a fixed 8.9 by 8.9 box, attaches the auras to the
	 * body and takes the TexturesReuse singleton used by change. The Timed never reports itself
	 * over, so only unbind removes it from a scene.
	 */
	public FighterMeta(Body newBody)
	{
		super(newBody);
		animationSpawn = new Animatable();
        animationSpawn.set("spamstar",AnimationFactory.spinFade());
        animationSpawn.getFirstSpriteRend().setBoxDimension(8.9f, 8.9f);
        animationSpawn.getFirstSpriteRend().setBody(newBody);
        animationSpawn.getFirstSpriteRend().setFixBoxRotate();
		newBody.setFixedRotation(true);
		render.setBody(newBody);
		type=Constant.METAHERO;
		instance= TexturesReuse.getInstance();
		aura.auraBack.setBody(newBody);
        aura.auraFront.setBody(newBody);
		timed = new Timed() {
			@Override
			public void timePass(float delta) {
				timePassHero(delta);
			}

			@Override
			public void setCallBack(TimedCallBack callBack) {

			}

			@Override
			public boolean isOver() {
				return false;
			}

			@Override
			public boolean isLoop() {
				return false;
			}
		};
	}
	
	/**
	 * hero must be 0 to 8 or the mainTextures lookup throws. The length test runs before each
	 * array read, so for hero 7 the shootTextures check is false and shootTexture is not assigned.
	 */
	public void change(int hero)
	{
		currentFighter=hero;
        /**PREPARE THE COMMON STUFF */
        mainTextureUsed=instance.findRegion(mainTextures[hero]);

        if (currentFighter<hurtTextures.length && hurtTextures[hero]!=null)
        {
            hurtTextureUsed=instance.findRegion(hurtTextures[hero]);
        }
        if (currentFighter<shootTextures.length && shootTextures[hero]!=null)
        {
            shootTexture=instance.findRegion(shootTextures[hero]);
        }

        render.setTextureRegionBox(mainTextureUsed, GameControl.worldRatio);


        // The hero gets a red full-screen fade that is not attached to the body and is sized in
        // bind; every other type gets a blood splash on its body.
        if (hero==HEROMAIN)
        {
            animationDamage = new Animatable();
            animationDamage.set("redscreen", AnimationFactory.fadeOut(0.2f));
        }
        else
        {
            animationDamage = new Animatable();
            animationDamage.set("blood", AnimationFactory.fadeOutScale(0.4f));
            animationDamage.getFirstSpriteRend().setBody(body);
            animationDamage.getFirstSpriteRend().setBoxDimension(4.3f, 4.6f);
            animationDamage.getFirstSpriteRend().setFixBoxRotate();
        }

        // animationDeath is first created here, and bind/unbind use it without a null check, so
        // this method must run before bind.
        animationDeath = new Animatable();
        animationDeath.set("blood", AnimationFactory.fadeOutScale(0.7f));
        animationDeath.getFirstSpriteRend().setBody(body);
        animationDeath.getFirstSpriteRend().setBoxDimension(4.3f, 4.6f);
        animationDeath.getFirstSpriteRend().setFixBoxRotate();

		/**BEHAVIOUR, AURAS AND STATS DEPENDING OF THE CHARACTER */
		switch (hero) 
		{
		// HEROMAIN and HEROMASTERP never call setMaxLife, so their life stays at whatever it was,
		// 100 on a new instance.
		case HEROMAIN:
			behav.add(Constant.BEHAVSKILL, 0,0.25f);
			behav.setActive(0,false);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback0"),GameControl.worldRatio);
            aura.auraFront.setTextureRegionBox(instance.findRegion("energyfront"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1.1f,0);
            aura.auraFront.addBoxOffset(-0.3f,-0.1f);
            aura.visible(true,true);
			break;
		// Contact fighter: it chases the hero and deals 10 damage on touch, with 20 life.
		case HEROGREY:
            aura.auraFront.setTextureRegionBox(instance.findRegion("kickaura"),GameControl.worldRatio);
            aura.auraFront.addBoxOffset(-1.4f,-0.24f);
            aura.visible(false,true);
			chaseHero=true;
			hurtContact=true;
			damageContact=10;
			rewardLevel=1;
			movementSpeed=10;
			setMaxLife(20);
			break;
		case HEROGREEN:
			behav.add(Constant.BEHAVSKILL, 3,2f);
			behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVEFOLLOWY,0.8f);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback1"),GameControl.worldRatio);
            aura.auraFront.setTextureRegionBox(instance.findRegion("kickaura"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1f, 0);
            aura.auraFront.addBoxOffset(-1,0.2f);
            aura.visible(true,true);
			setMaxLife(60);
			rewardLevel=2;
			break;
		case HEROBOSS:
            behav.add(Constant.BEHAVSKILL, 12,5f);
			behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVESLOWYUP,3f);
            behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVESLOWYDOWN,3f);
            behav.addCurrentTime(2, 1.5f);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback1"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1,0);
            aura.visible(true,false);
			setMaxLife(400);
			rewardLevel=3;
			break;
            
        case HEROBOSS2:
            behav.add(Constant.BEHAVSKILL, 12,5f);
            behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVESLOWYUP,3f);
            behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVESLOWYDOWN,3f);
            behav.addCurrentTime(2, 1.5f);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback1"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1,0);
            aura.visible(true,false);
            setMaxLife(1500);
            rewardLevel=3;
            break;

        case HEROMASTER:
			behav.add(Constant.BEHAVSKILL, 13,5.3f);
            behav.add(Constant.BEHAVSKILL, 14,4.2f);
            behav.add(Constant.BEHAVSKILL, 15,8.8f);
            behav.add(Constant.BEHAVSKILL, 16,30f);
            behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVEFOLLOWY,0.6f);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback1"),GameControl.worldRatio);

            aura.auraBack.addBoxOffset(-1, 0);
            aura.visible(true,false);
			setMaxLife(2500);
			rewardLevel=3;
			break;

        case HEROMASTERP:
            behav.add(Constant.BEHAVSKILL, 13,0.25f);
            behav.setActive(0,false);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback0"),GameControl.worldRatio);
            aura.auraFront.setTextureRegionBox(instance.findRegion("energyfront"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1.1f,0);
            aura.auraFront.addBoxOffset(-0.3f,-0.1f);
            aura.visible(true,true);
            break;

        case HEROGREY2:
            aura.auraFront.setTextureRegionBox(instance.findRegion("kickaura"),GameControl.worldRatio);
            aura.auraFront.sprite.setColor(ExtraColors.faintGreen);
            aura.auraFront.addBoxOffset(-1.4f,-0.24f);
            aura.visible(false,true);
            render.sprite.setColor(ExtraColors.faintBlue);
            chaseHero=true;
            hurtContact=true;
            damageContact=15;
            rewardLevel=2;
            movementSpeed=5;
            setMaxLife(50);
            break;

        case HEROGREEN2:
            behav.add(Constant.BEHAVSKILL, 20,2f);
            behav.add(Constant.BEHAVMOVE, Constant.BEHAVMOVEFOLLOWY,0.8f);
            aura.auraBack.setTextureRegionBox(instance.findRegion("energyback1"),GameControl.worldRatio);
            aura.auraFront.setTextureRegionBox(instance.findRegion("kickaura"),GameControl.worldRatio);
            aura.auraBack.addBoxOffset(-1f, 0);
            aura.auraFront.addBoxOffset(-1,0.2f);
            aura.visible(true,true);
            render.sprite.setColor(ExtraColors.faintBlue);
            setMaxLife(70);
            rewardLevel=2;
            break;

        default:
            break;
		}
	}
	
	/**
	 * Sets current life as well, so a newly configured fighter starts at full health.
	 */
	private void setMaxLife(int newLife)
	{
		this.maxLife=newLife;
		this.life=newLife;
	}

	/**
	 * Calls unbind first so a repeated bind does not add the renderers or the timed hook twice.
	 * bind also forces state to NORMAL, which is the only way out of DYING.
	 */
	public void bind(WorldScreen scene)
	{
		unbind(scene);
		body.setActive(true);
		state=NORMAL;
		render.hide(false);

		if (animationDamage!=null)
		{
			animationDamage.bind(scene);
			if (currentFighter==HEROMAIN)
			{
				// Example: with a 20 by 12 metre scene the red box is 24.2 by 17.6 and is placed
				// at (-12.1, -2.8), which is half of each margin, 2.1 and 2.8.
				animationDamage.getFirstSpriteRend().setBoxDimension(scene.widthM+4.2f, scene.heightM+5.6f);
                animationDamage.setPosition(-scene.widthM/2-2.1f, -2.8f);
			}
		}
		// Added as back aura, fighter sprite, then front aura.
		scene.renders.add(aura.auraBack);
		scene.renders.add(render);
		scene.renders.add(aura.auraFront);
		scene.timeds.add(timed);
		animationDeath.bind(scene);
		animationSpawn.bind(scene);
	}

	public void unbind(WorldScreen world)
	{
		body.setActive(false);
		world.renders.remove(aura.auraBack);
		world.renders.remove(render);
		world.renders.remove(aura.auraFront);
		while (world.timeds.remove(timed));
		if (animationDamage!=null)
		{
			animationDamage.unbind(world);
		}
		this.animationSpawn.unbind(world);
		this.animationDeath.unbind(world);
	}
	
	/**
	 * Runs once per frame through the Timed hook. Even after the death branch frees the fighter,
	 * the rest of the method still runs for that frame.
	 */
	protected void timePassHero(float delta)
	{
		//In case the hero is dead and finish the dying animation
		if (state==DYING && animationDeath.isOver())
		{
			control.enemyDieFree(this);
			freeFighter();
		}
		//Advance the aura animations and the behaviour
		aura.timePass(delta);
		behav.timePass(delta);

		//When the fighter decelerates after a move
		if (desaccel)
		{
			if (body.getLinearVelocity().y>0)
			{
				// Slows vertical speed by 15 units per second; for example, 12 with a delta of
				// 0.016 becomes 11.76.
				body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y-15*delta);
			}
			else
			{
				body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y+15*delta);
			}
		}

		//Calculate time of the states
		if (shootTime>0)
		{
			shootTime-=delta;
			if (shootTime<=0)
			{
				disableShoot=false;
				// If hurtTime is still positive, this NORMAL request is refused; the hurt
				// countdown below restores NORMAL when it ends.
				changeState(NORMAL);
			}
		}

		if (hurtTime>0)
		{
			hurtTime-=delta;
			if (hurtTime<=0)
			{
				changeState(NORMAL);
			}
		}

		if (timeUndamage>0)
		{
			timeUndamage-=delta;
		}

		// Uses the sprite's size as the margin, so the fighter is freed only once it is wholly off
		// screen.
		if (!control.worldScreen.onScreen(body.getPosition(), render.sprite.getWidth(),render.sprite.getHeight()))
		{
			freeFighter();
		}

		if (!ready)
		{
			ready=true;
			control.enemyReady(this);
		}
	}

	void freeFighter() 
	{
		body.setActive(false);	
		unbind(control.worldScreen);
		available=true;
	}
	
	/**
	 * Sets an upward speed of 12 and tilts the body 0.04 radians; moveDown mirrors this.
	 */
	public void moveUp()
	{
		movingUp=true;
		body.setLinearVelocity(0, 12);
		body.setTransform(body.getPosition(), 0.04f);
		desaccel=false;
	}
	
	public void moveDown()
	{
		movingUp=false;
		body.setLinearVelocity(0, -12);
		body.setTransform(body.getPosition(), -0.04f);
		desaccel=false;
	}

	/**
	 * Acts only if the released direction matches the latest move, so letting go of the old key
	 * after switching direction does not stop the new movement.
	 */
	public void stopMove(boolean up)
	{
		if (up==movingUp)
		{
			desaccel=true;
			body.setTransform(body.getPosition(), 0);
		}
	}

	/**
	 * bind resets state from DYING to NORMAL first; without it, the changeState(NORMAL) call at
	 * the end would be refused and the main texture would not come back. Life, timers and the
	 * shoot block are then reset.
	 */
	public void respawn()
	{
		bind(this.control.worldScreen);
		behav.refresh(0);
		aura.tempHide(false);
		body.setLinearVelocity(0, 0);
		body.setActive(true);
		animationSpawn.start();
		life=maxLife;
		available=false;
		ready=false;
		hurtTime=0;
		shootTime=0;
		disableShoot=false;
        changeState(NORMAL);
	}

	public boolean canBeHurt()
	{
		return hurtTime<=0 && life>0 && timeUndamage<=0;
	}
	/**ACTIONS*/

	public void hurt(float hurt)
	{
		hurt(hurt, false);
	}

	/**
	 * Returns true only if damage was applied. With noAnim the HURTING transition is skipped, so
	 * the hit lands even during the hurt or no-damage window, and only life greater than 0 is
	 * checked. Otherwise changeState returns -1 when the fighter is dying or cannot be hurt, and
	 * the hit is rejected.
	 */
	public boolean hurt(float hurt, boolean noAnim)
	{
		boolean result=true;
		System.out.println("Damage fighter"+hurt);
		int validHurt;
		if (noAnim)
		{
			validHurt=NORMAL;
		}
		else
		{
			validHurt=changeState(HURTING);
		}
		if (validHurt>=0 && life>0)
		{
			if (animationDamage!=null && animationDamage.isOver())
			{
				animationDamage.start();
			}
			// defenseBonus is subtracted from each hit. For example, a hit of 10 with a bonus of 3
			// removes 7 life, and a hit below the bonus removes none.
			life-=Math.max(0, hurt-defenseBonus);
			if (life<=0)
			{
				life=0;
				death();
			}
			System.out.println(life);
		}
		else
		{
			result=false;
		}
		return result;
	}

	/**
	 * changeState has no DYING case, so from any live state this transition always succeeds. From
	 * then on, every later request is refused.
	 */
	private void death() 
	{
		changeState(DYING);
		control.enemyDead(this);
		animationDeath.start();
		aura.tempHide(true);
		render.hide(true);
	}

	//Change state if valid, return -1 if not
	private int changeState(int state) 
	{
		int result=-1;
		if (this.state!=DYING)
		{
			switch (state) 
			{
				case NORMAL:
					if (shootTime<=0 && hurtTime<=0)
					{
						render.setTextureRegionBox(mainTextureUsed, GameControl.worldRatio);
					}
					else
					{
						return result;
					}
					break;
				case HURTING:
					if (canBeHurt())
					{
						hurtTime=DEFAULTHURTIME;				
						if (hurtTextureUsed!=null)
						{
							render.setTextureRegionBox(hurtTextureUsed, GameControl.worldRatio);
						}
					}
					else
					{
						return result;
					}
					break;
				case SHOOT:
					if (this.state==HURTING && vulnerable)
					{
						return result;
					}
					else if (disableShoot)
					{
						return result;
					}
					
					if (shootTexture!=null)
					{
						render.setTextureRegionBox(shootTexture,GameControl.worldRatio);
					}
					shootTime=DEFAULTSHOOTTIME;
					break;
			}
			this.state=state;
			result=this.state;
		}
		return result;
	}

	
	/**
	 * For example, 15 life out of a maximum of 60 gives 0.25.
	 */
	public float getLifeRatio()
	{
		return life/maxLife;
	}

	public void rotateToSpeed() 
	{
		// angle() gives degrees. Subtracting 180 faces the body against its velocity, and
		// degreesToRadians converts to radians. For example, moving along +x gives -180° = -pi.
		body.setTransform(body.getPosition(), (body.getLinearVelocity().angle()-180)*MathUtils.degreesToRadians);		
	}

	public boolean tryShoot()
	{
		int newState = changeState(SHOOT);
		return newState>=0;
	}

	public boolean canHurt() 
	{
		return state!=DYING;
	}

	/**
	 * Capped at maxLife; for example, 55 of 60 healed by 10 gives 60.
	 */
	public void heal(int i)
	{
		life+=i;
		if (life>maxLife)
		{
			life=maxLife;
		}
	}

	/**
	 * The block lasts until shootTime counts down to zero in timePassHero; for example, 0.1 plus 2
	 * keeps shooting disabled for 2.1 s.
	 */
	public void disableShoot(float time)
	{
		shootTime+=time;
		disableShoot=true;
	}

	/**
	 * Replaces the remaining no-damage time rather than adding to it; zero or negative values are
	 * ignored.
	 */
	public void undamageTime(float time)
	{
		if (time>0)
		{
			this.timeUndamage=time;
		}
	}

	/**
	 * The order is main, shoot, hurt; setTextures reads the same order and needs at least three
	 * entries.
	 */
	public TextureRegion[] getTextures()
	{
		TextureRegion[] texts = {mainTextureUsed, shootTexture, hurtTextureUsed};
		return texts;
	}

	public void setTextures(TextureRegion[] textures)
	{
		mainTextureUsed = textures[0];
		shootTexture = textures[1];
		hurtTextureUsed = textures[2];
		// The refresh to the main texture is refused while the shoot or hurt timer is running.
		changeState(NORMAL);
	}

	/**
	 * True only after the death animation has finished, not at the moment life reaches zero.
	 */
	public boolean isDead()
	{
		return state==DYING && animationDeath.isOver();
	}

	/**
	 * Back and front aura sprites, each driven by an animation started at construction. Both start
	 * invisible; visible only records the flags, and tempHide(false) is what applies them, which
	 * respawn calls.
	 */
	static public class Aura
	{
		SpriteRenderer auraBack=new SpriteRenderer(new Sprite());
		SpriteRenderer auraFront=new SpriteRenderer(new Sprite());

		private boolean backVisible;
		private boolean frontVisible;
		
		private SpriteAnimation auraBackAnim= AnimationFactory.loopScaleColor(0.3f);
		private SpriteAnimation auraFrontAnim=AnimationFactory.blinking();
		
		public Aura()
		{
			auraBackAnim.setSprite(auraBack.sprite);
			auraFrontAnim.setSprite(auraFront.sprite);
			
			auraBackAnim.start();
			auraFrontAnim.start();
			auraBack.invisible=true;
			auraFront.invisible=true;
		}
		
		public void visible(boolean back, boolean front)
		{
			backVisible=back;
			frontVisible=front;
			auraBack.originCenterX();
		}
		
		public void tempHide(boolean hide)
		{
			if (hide)
			{
				auraBack.invisible=true;
				auraFront.invisible=true;
			}
			else
			{
				auraBack.invisible=!backVisible;
				auraFront.invisible=!frontVisible;
			}
		}
		
		public void timePass(float delta)
		{
			auraBackAnim.timePass(delta);
			auraFrontAnim.timePass(delta);
		}
		
		/**
		 * Sprite rotation is in degrees, so the back aura tilts 20 degrees up here and 20 down in
		 * moveDown.
		 */
		public void moveUp()
		{
			auraBack.sprite.setRotation(20);
		}
		
		public void moveDown()
		{
			auraBack.sprite.setRotation(-20);			
		}
		
		public void up(boolean up)
		{
			if (up)
			{
				auraBack.sprite.setScale(1.2f);
			}
			else
			{
				auraBack.sprite.setScale(1f);
			}
		}

		public void changeAuraBack(TextureRegion newAura)
		{
			this.auraBack.setTextureRegion(newAura);
		}
	}
}
