/*
 * Keeps a fixed pool of projectile bodies for each projectile type, built once against a
 * WorldScreen and reused instead of being created per shot. The constructor sizes each pool from
 * amount and gives every entry a sensor box, a TexturesReuse region and a looping scale animation,
 * then parks it hidden. getProjectil hands out an entry. Its ProjectilMeta adds itself to the
 * screen's renders and timeds lists when activated, and through passTime it then runs its own
 * following, damage window and fade each tick.
 */
package main;

import Structure.TexturesReuse;

import box2d.MetaBody;
import box2d.WorldScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import selravan.AnimationFactory;
import selravan.EffectRenderer;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.Timed;

public class Projectiles {
	public static final int ID0ENERGYBALL = 0;
	public static final int ID1ENERGYBALL2 = 1;
	public static final int ID2CHARGED = 2;
	public static final int ID3REDBALL = 3;
	public static final int ID4DARKENERYBALL = 4;
	public static final int ID5ENERGYWAVE = 5;
	public static final int ID6ENERGYWAVE2 = 6;
	public static final int ID7REDFLAME = 7;
	public static final int ID8WOOD = 8;
	public static final int ID9SLASH = 9;
	public static final int ID10SLASHSMALL = 10;
	public static final int ID11SLASHBIG= 11;
	public static final int ID12MONSTER1= 12;
	public static final int ID13MONSTER2= 13;
	public static final int ID14MONSTER3= 14;
	public static final int ID15MONSTER4= 15;
	/**
	 * The constructor reads amount[i] for every index below NPROJ, so NPROJ must not exceed the
	 * length of amount.
	 */
	public static int NPROJ = 8;
	/**
	 * Pool sizes by type id: for example 40 entries for type 0, but only one each for types 5 and
	 * 6.
	 */
	public static final int[] amount = new int[]{40,8,2,3,6,1,1,3};
	public String[] textures = new String[NPROJ];
	ProjectilMeta[][] projectils = new ProjectilMeta[NPROJ][];
	WorldScreen screen;
	
	public Projectiles(WorldScreen screen){
		this.screen =screen;
		
		for(int j=0;j<textures.length;j++){
			textures[j] ="proj"+j;
		}
		TexturesReuse t = TexturesReuse.getInstance();
		
		for(int i=0;i<projectils.length;i++){
			projectils[i] = new ProjectilMeta[amount[i]];
			
			// xOffset defaults to 0 and scaleAmount to 0.5 unless a case overrides them; the two
			// wave types span screen.widthM and pulse less, at 0.1.
			float width=0f, height=0f, xOffset =0f;
			float scaleAmount=0.5f;
			switch(i){
				case ID0ENERGYBALL: width = 2.5f; height=1f; break;
				case ID1ENERGYBALL2: width = 3.8f; height=1.4f; break;
				case ID2CHARGED: width = 9.6f; height=5.7f; break;
				case ID3REDBALL: width=3.6f; height=2f; break;
				case ID4DARKENERYBALL: width=12.7f; height=5f; break;
				case ID5ENERGYWAVE: width=screen.widthM; height=width*0.38f; scaleAmount = 0.1f; break;
				case ID6ENERGYWAVE2: width=screen.widthM; height=width*0.57f; xOffset=1f; scaleAmount = 0.1f; break;
				// The red flame is offset by half its width, which is -6.85 for a width of 13.7.
				case ID7REDFLAME: width=13.7f; height=7.9f; xOffset=-width/2f; break;
				case ID8WOOD: width=2.5f; height=2.5f; break;
				case ID9SLASH: width=2f; height=6f; break;
				case ID10SLASHSMALL: width=3f; height=3f; break;	
				case ID11SLASHBIG: width=8.5f; height=16f; break;	
				case ID12MONSTER1: width=2f; height=2f; break;	
				case ID13MONSTER2: width=2f; height=1.6f; break;	
				case ID14MONSTER3: width=1.6f; height=2f; break;	
				case ID15MONSTER4: width=7f; height=9f; break;	
			}
			for(int j=0;j<projectils[i].length;j++){
				Body box = screen.getBox(width, height);
				box.getFixtureList().get(0).setSensor(true);
				projectils[i][j] = new ProjectilMeta(box);
				projectils[i][j].sR = new SpriteRenderer(t.findRegion(textures[i]));
				projectils[i][j].sR.setBody(box);
				projectils[i][j].sR.setBoxDimension(width, height);
				projectils[i][j].animation = AnimationFactory.loopScaleColor(scaleAmount);
				projectils[i][j].setScreen(screen);
				projectils[i][j].xOffset=xOffset;
				// A gravity scale of zero leaves the body on the path its velocity gives it; (6,6)
				// is where unused entries are parked.
				box.setGravityScale(0f);
				box.setTransform(6f, 6f, 0);
				projectils[i][j].setShow(false);
				projectils[i][j].width = width;
				projectils[i][j].height = height;
			}
		}		
	}
	
	/**
	 * Returns the first inactive entry. When every entry is active, the last one is returned
	 * anyway and reused mid-flight: with three busy red flames, index 2 comes back. The method
	 * returns null only for an empty pool.
	 */
	public ProjectilMeta getProjectil(int id){
		for (int i=0;i<projectils[id].length;i++){
			if(!projectils[id][i].active||i==projectils[id].length-1){
				return projectils[id][i]; 
			}
		}
		return null;
	}
	
	public void desactivateAll(){
		
		for(int i=0;i<projectils.length;i++){
			for(int j=0;j<projectils[i].length;j++){
				projectils[i][j].setActivate(false);
			}
		}
	}
	
	/**
	 * One pooled projectile, holding its body, its sprite and animations, and the per-shot state
	 * (owner, skill, team, timers, follow target) in public fields.
	 */
	public static class ProjectilMeta extends MetaBody{
		public SpriteRenderer sR;
		public Body followBody;

		public FighterMeta user;
		public boolean harmless;
		public EffectRenderer particle;
		public SpriteAnimation animation;
		public WorldScreen screen;
		public float xOffset;
		public float timeToFollow, timeToDamage;
		public float width,height;
		public Vector2 followDistance = new Vector2();
		
		public SkillData skill;
		public int team;
		public boolean fadeHarmless;
		public ProjectilMeta(Body b) {
			super(b);
			type = Constant.METAPROJ;
			fadeOut = AnimationFactory.fadeOutScale(0.1f);
		}


		/**
		 * Hiding an entry also deactivates its body, so it stops simulating and colliding.
		 */
		public void setShow(boolean show){
			sR.invisible = !show;
			body.setActive(show);
		}
		public void setActivate(boolean b) {
			// Clearing first takes an entry that is already active out of renders and timeds
			// before it is added back.
			if(b)
				setActivate(false);
			setShow(b);
			
			active = b;
			if(b){
				screen.renders.add(sR);
				screen.timeds.add(timed);
				harmless = false;
				sR.sprite.setColor(Color.WHITE);
				sR.sprite.setScale(1);
				fadeOut.reset();
				if(animation!=null){
					// Forces scaleChange positive, so every reuse restarts the loop the same way
					// whatever phase it stopped in.
					if(animation.scaleChange<0) 
						animation.scaleChange*=-1;
					animation.reset();
					animation.setSprite(sR.sprite);
					animation.start();
				}
			}else{
				screen.renders.remove(sR);
				screen.timeds.remove(timed);
			}
			
			
		}
		boolean active;
		
		TimedImplementation timed = new TimedImplementation();
		
		
		/**
		 * Lets the screen's timed list drive passTime. It never reports being over, so it stays
		 * until setActivate(false) removes it.
		 */
		private final class TimedImplementation implements Timed{

			@Override
			public boolean isOver() {
				return false;
			}

			@Override
			public boolean isLoop() {
				return false;
			}

			@Override
			public void timePass(float delta) {
				passTime(delta);
			}
			@Override
			public void setCallBack(TimedCallBack call) {}
		}


		private SpriteAnimation fadeOut;
		
		
		/**
		 * Requires skill to be set, because its angle-change value is read every tick.
		 * Deactivating partway through does not return, so the rest of this tick still runs once.
		 */
		public void passTime(float delta){
			if(!active)return;
			
			if(!screen.onScreen(body.getPosition(), sR.sprite.getWidth(), sR.sprite.getHeight())){
				setActivate(false);
			}
			animation.timePass(delta);
			if(harmless&&fadeOut.isOver()){
				setActivate(false);
			}
			fadeOut.timePass(delta);
			
			if(followBody!=null)
				body.setTransform(followBody.getPosition().add(followDistance), body.getAngle());
			
				
			// Both timers count down only while positive, so 0 disables them. When timeToFollow
			// reaches 0, the body stops being moved onto followBody.
			if(timeToFollow>0){
				timeToFollow-=delta;
				if(timeToFollow<=0){
					followBody = null;					
				}
			}
			
			if(timeToDamage>0){
				timeToDamage-=delta;
				// When timeToDamage runs out, the projectile turns harmless and, with
				// fadeHarmless, starts fading. The first tick after the fade ends deactivates it.
				if(timeToDamage<=0){
					harmless = true;
					if(fadeHarmless){
						fadeOut.setSprite(sR.sprite);
						fadeOut.start();
					}
				}
			}
			
			// Vector2.rotate works in degrees, so a value of 90 at delta 0.5 turns the velocity 45
			// degrees this tick.
			if(skill.projAngleChangeVelocity!=0){
				Vector2 velocity = body.getLinearVelocity();
				velocity.rotate(skill.projAngleChangeVelocity*delta);
				body.setLinearVelocity(velocity);
			}
		}


		public boolean isInvisible() {
			return sR.sprite.getColor().a==0f;
		}
		public void setScreen(WorldScreen s ){
			screen =s;
		}
		public void fadeOut(){
			harmless=true;
			fadeOut.setSprite(sR.sprite);
			fadeOut.start();
		}
		
	}
}
