/*
 * Runs one match of a side-scrolling shooter. On the first show it builds the world screen,
 * backdrop, sun, death and victory overlays, projectile and collectible pools and two hero
 * fighters; on every show it resets the spawner, match config, player data and score, then binds
 * the hero the mode calls for. A never-ending Timed on the world screen calls passTime each tick,
 * which advances the goal timer, runs the death and victory sequences and walks the physics
 * contacts so checkColision applies hits, contact damage and pickups. Enemy behaviours call back
 * into useSkill to fire projectile fans. show must run before the other methods, since it creates
 * the fields they use.
 */
package main;

import Structure.TexturesReuse;

import box2d.Box2DInputProcessor;
import box2d.CollectibleCreator;
import box2d.CollectibleMeta;
import box2d.MetaBody;
import box2d.WorldScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;

import com.badlogic.gdx.utils.Array;

import selravan.Animatable;
import selravan.AnimationFactory;
import selravan.Behavior;
import selravan.SoundPlaying;
import selravan.SpriteRenderer;
import selravan.Timed;

import reusable.Sounds;

/**
 * Owns one match: world screen, both hero fighters, projectiles, spawner and collisions. Fighter
 * team TEAMHERO is the hero side.
 */
public class GameControl {
	private final MainGameDragon mainGameDragon;
	WorldScreen worldScreen;
	public static float worldRatio = 30f;
	
	/**
	 * Only takes effect in arcade matches, where show swaps in the master hero.
	 */
	public static boolean masterMode = false;
	
	public FighterMeta playerMeta;
	private FighterMeta playerMetaRyuuki, playerMetaMaster;
	private Projectiles projs;
	private EnemySpawner spawner;
	private SpriteRenderer back;
	private SpriteRenderer sun;
	
	private Animatable death;
	
	/**
	 * Set when the death fade starts, so it starts once per death; cleared when the match is
	 * handed to toOver.
	 */
	private boolean wannaEnd;
	
	/**
	 * Keeps matchVictory from restarting the victory fade; show clears it for each new match.
	 */
	private boolean wannaWin;
	private Animatable victory;
	
	public PlayerData playerData;
	private InputUI input;
	private CollectibleCreator collectibleCreator;
	/**
	 * While true, passTime does no match logic at all.
	 */
	private boolean paused;
	
	private final static int TEAMHERO = 0;
	private final static int TEAMENEMY = 1;
	
	public GameControl(MainGameDragon mainGameDragon){
		this.mainGameDragon = mainGameDragon;
		MatchConfig.control = this;
	}
	
	public void show(){
		// Only the first call builds the scene; later calls reattach the existing screen and fall
		// through to the per-match reset.
		if (worldScreen==null){
			worldScreen = new WorldScreen();
			
			// Never over and not looping, so passTime runs on every world-screen update for the
			// life of the screen; the callback is ignored.
			worldScreen.timeds.add(new Timed(){
				@Override
				public void timePass(float delta) {
					passTime(delta);
				}				
				@Override
				public void setCallBack(TimedCallBack call) {
				}				
				@Override
				public boolean isOver() {
					return false;
				}				
				@Override
				public boolean isLoop() {
					return false;
				}
			});
			playerData = new PlayerData();
			playerData.control = this;
			
			spawner = new EnemySpawner(this);
			worldScreen.gravity = 0f;
			worldScreen.heightM = 24;
			// Height is fixed at 24 m and width follows the screen aspect in integer arithmetic,
			// e.g. 1920x1080 gives 46080/1080 = 42 m.
			worldScreen.widthM = Gdx.graphics.getWidth()*24/Gdx.graphics.getHeight();
			worldScreen.tightBoundaries = true;
			worldScreen.fixTimeStep(0.016666668f);
			// Skill speeds scale against a 32 m wide reference; a 42 m world gives 1.3125.
			SkillData.speedFactor = worldScreen.widthM/32f;
			
			back = new SpriteRenderer(TexturesReuse.getInstance().findRegion("dragonrushback"));
			back.setBoxDimension(worldScreen.widthM, worldScreen.heightM);
			// Horizontal coordinates run from -widthM/2 to widthM/2; hero spawns and enemy
			// respawns use the same frame.
			back.setPosition(-worldScreen.widthM/2, 0);
			worldScreen.renders.add(back);
			
			mainGameDragon.setScreen(worldScreen);
			
			death = new Animatable();
			// The death overlay must finish this fade before passTime ends the match.
			death.set("redscreenfull", AnimationFactory.fadeIn(4));
			death.bind(worldScreen);			
			SpriteRenderer firstSpriteRend = death.getFirstSpriteRend();
			firstSpriteRend.setPosition(-worldScreen.widthM/2, 0);
			firstSpriteRend.setBoxDimension(worldScreen.widthM, worldScreen.heightM);
			
			victory = new Animatable();
			victory.set("youwin", AnimationFactory.fadeIn(1f));
			victory.bind(worldScreen);
			firstSpriteRend = victory.getFirstSpriteRend();
			firstSpriteRend.setBoxDimension(23.9f, 9.3f);
			firstSpriteRend.setPosition(-5.75f, worldScreen.heightM/2-2.2f);
			
		
			sun = new SpriteRenderer(TexturesReuse.getInstance().findRegion("sun"));
			sun.setBoxDimension(23, 23);
			sun.setPosition(worldScreen.widthM/2-12, worldScreen.heightM-12);
			worldScreen.renders.add(sun);
			
			
			new Scenery(worldScreen);
			
			projs = new Projectiles(worldScreen);
			inputProcess = new Box2DInputProcessor(worldScreen.camera);
			// createFighter leaves each fighter on the enemy team at an enemy spawn point, so team
			// and position are overwritten right after.
			playerMeta 	= createFighter(FighterMeta.HEROMAIN);
			// HEROMAIN is the normal hero and HEROMASTERP the master. Both stay alive, and only one
			// is bound at a time.
			playerMetaRyuuki = playerMeta; 
			playerMeta.team = TEAMHERO;
			playerMeta.body.setTransform(-worldScreen.widthM/2+6, worldScreen.heightM/2, 0);
			playerData.setPlayerMeta(playerMeta);
			
			playerMetaMaster = createFighter(FighterMeta.HEROMASTERP);
			playerMetaMaster.team = TEAMHERO;
			playerMetaMaster.body.setTransform(-worldScreen.widthM/2+6, worldScreen.heightM/2, 0);
			
			input = new InputUI(this);
			
			collectibleCreator = new CollectibleCreator(CollecCreator.NCOLLEC, new CollecCreator(worldScreen));
						
			inputProcess.backListener = mainGameDragon.backTitleGame;
			
		}else{
			mainGameDragon.setScreen(worldScreen);
		}
		
		// Clears projectiles left over from the previous match.
		projs.desactivateAll();
		
		Gdx.input.setInputProcessor(inputProcess);
		spawner.setEnemyAverageTimeCurrent(MatchConfig.getEnemyAverageTime());
		spawner.arcadeMode(MatchConfig.type==MatchConfig.ARCADE);
		spawner.reset();
		MatchConfig.reset();
		playerData.reset();
		// playerMeta here is still the hero bound by the previous show, or the normal hero on the
		// first.
		playerMeta.respawn();
		score = 0;		
		input.reset();		
		wannaWin = false;		
		input.showGoal(MatchConfig.type!=MatchConfig.ENEMYDEATH);		
		
		// Behaviour slot 0 is the hero's auto-fire, toggled by buttons 1 and 2; each match starts
		// with it off.
		playerMeta.behav.setActive(0, false);
		
		
		// Any background index other than 0 to 2 keeps the previous texture and sun visibility.
		switch (MatchConfig.background) {
		case 0:
			back.setTextureRegion(TexturesReuse.getInstance().findRegion("dragonrushback"));
			sun.hide(false);
			break;
		case 1:
			back.setTextureRegion(TexturesReuse.getInstance().findRegion("dragonrushback1"));
			sun.hide(true);
			break;
		case 2:
			back.setTextureRegion(TexturesReuse.getInstance().findRegion("dragonrushback2"));
			sun.hide(true);
			break;
		}
		
		if (masterMode && MatchConfig.type==MatchConfig.ARCADE){
			playerMeta = playerMetaMaster;
			playerMetaRyuuki.unbind(worldScreen);
			
			
			
			playerMeta.bind(worldScreen);
			playerData.changePlayerMeta(playerMeta);
			playerData.turnOffSuperMode(true);
			playerData.masterMode(true);
		}else{
			playerData.turnOffSuperMode(false);
			playerMeta = playerMetaRyuuki;
			playerMetaMaster.unbind(worldScreen);
			playerMeta.bind(worldScreen);
			playerData.changePlayerMeta(playerMetaRyuuki);
			playerData.masterMode(false);
			
			// A stored super star is spent once: the item flag is cleared and
			// MatchConfig.superModeEternal is set, which setEternalSuper then applies.
			if (!MatchConfig.superModeEternal&&Items.getInstance().isSuperStarUsePersistent()){
				Items.getInstance().setSuperStarUsePersistent(false);
				MatchConfig.superModeEternal = true;
			}
			playerData.setEternalSuper(MatchConfig.superModeEternal);
			

		}
		// Item bonuses are applied after the swap above, so they reach the hero that is bound for
		// this match.
		playerData.addEnergy(Items.getInstance().getEnergyBonus());
		playerData.addSuper(Items.getInstance().getPowerBonus());
		
		playerData.attackBonus = Items.getInstance().getAttackMultipler();
		playerMeta.defenseBonus = Items.getInstance().getDefenseBonus();
	}
	
	/**
	 * Grows by 10 per second of unpaused play plus 10 per collectible, e.g. 30 s with 4 pickups
	 * gives 340; show sets it back to 0.
	 */
	public static float score;
	protected void passTime(float delta) {
		if (!paused){
			boolean complete = Goal.addTime(delta);
			// A finished goal updates the goal UI and passes the new goal index to MatchConfig.
			if (complete){
				input.updateGoal();
				MatchConfig.newGoal(Goal.currentGoal);
			}
			
			score += 10*delta;
			Array<Contact> contactList = worldScreen.world.getContactList();
			
			playerData.timePass(delta);
			
			// Death takes two ticks at least: the first tick after dying starts the fade, and the
			// match ends only once that fade is over.
			if (playerMeta.isDead()&&!wannaEnd){
				death.start();
				wannaEnd = true;
			}
			if (playerMeta.isDead()&&death.isOver()&&wannaEnd){
				wannaEnd = false;
				victory.suspend();
				
				mainGameDragon.toOver();
			}
			if (victory.isOver()&&wannaWin){
				mainGameDragon.matchWon();
			}
			// Each contact is checked in both orders because checkColision acts only when its
			// first argument is a fighter; bodies without MetaBody user data are ignored.
			for (int i=0; i < contactList.size;i++){
				Contact contact = contactList.get(i);
				MetaBody userData = (MetaBody)contact.getFixtureA().getBody().getUserData();
				MetaBody userDataB = (MetaBody)contact.getFixtureB().getBody().getUserData();
				if (userData!=null&&userDataB!=null){
					checkColision(userData, userDataB);
					checkColision(userDataB, userData);
				}
			}
		}
	
	}
	
	/**
	 * Only acts when userData is a fighter: projectiles from the other team hurt it, and a
	 * hero-side fighter also takes contact damage and picks up collectibles.
	 */
	private void checkColision(MetaBody userData, MetaBody userDataB) {
		if (userData.type==Constant.METAHERO){
			FighterMeta metaF = (FighterMeta)userData;
			if (userDataB.type==Constant.METAPROJ){
				Projectiles.ProjectilMeta metaP = (Projectiles.ProjectilMeta) userDataB;
				if (metaP.team!=metaF.team&&!metaP.harmless){
					float damageBonus=0;
					if (metaP.team==TEAMHERO){
						damageBonus = playerData.attackBonus;
					}
					// Hero-side projectiles add attackBonus, e.g. skill damage 5 with bonus 2
					// deals 7; the sound and fade-out happen only if hurt reports a hit.
					boolean hurt = metaF.hurt(metaP.skill.damage+damageBonus, metaP.skill.noHurtTime);
					if (hurt)
						SoundPlaying.play(Sounds.collision,0.3f+MathUtils.random(0.4f));
					if (metaP.skill.fadeOnImpact&&hurt){
						metaP.fadeOut();
					}
				}
				
			}
			// Contact damage and pickups apply only to the hero side. Each collectible adds 10 score.
			if (metaF.team == TEAMHERO){
				if (userDataB.type==Constant.METAHERO&&metaF.canBeHurt()){
					FighterMeta metaF2 = (FighterMeta)userDataB;
					if (metaF2.hurtContact&&metaF2.canHurt()){
						metaF.hurt(metaF2.damageContact);
					}
				}
				if (userDataB.type==Constant.METABALL){
					CollectibleMeta metaC = (CollectibleMeta) userDataB;
					if (metaC.canCollect()){
						score += 10;
						
						// Red adds 10 super, green heals 10 and blue adds 10 energy; any other id
						// only scores.
						switch(metaC.id){
						case CollecCreator.REDBALL:
							playerData.addSuper(10);
							break;
						case CollecCreator.GREENBALL:
							metaF.heal(10);
							break;
						case CollecCreator.BLUEBALL:
							playerData.addEnergy(10);
							break;
						}
						metaC.captured();
						SoundPlaying.play(Sounds.pickup,0.3f+MathUtils.random(0.4f));
					}
				}
			}
		}
		
	}
	
	public void charaMoveUp(){
		playerMeta.moveUp();
	}
	
	public void charaMoveDown(){
		playerMeta.moveDown();
	}
	
	public void charaStopMoveUp(){
		playerMeta.stopMove(true);
	}
	
	public void charaStopMoveDown(){
		playerMeta.stopMove(false);
	}
	/**
	 * The body is sized from the fighter's default dimensions; the listener lets the fighter's
	 * behaviour fire skills and steer vertically.
	 */
	private FighterMeta createFighter(int fighterId){
		Body heroBox = worldScreen.getBox(FighterMeta.defaultWidth[fighterId], FighterMeta.defaultHeight[fighterId]);
		final FighterMeta fighterMeta = new FighterMeta(heroBox);
		fighterMeta.change(fighterId);
		fighterMeta.team = TEAMENEMY;
		fighterMeta.control = this;
		fighterMeta.behav.lis = new Behavior.BehaviorListener() {
			
			@Override
			public void BehaviorShoot(int action, int aux) {
				// BEHAVSKILL fires skill aux. BEHAVMOVE chases the player's height at 7, or drifts
				// down or up at 3.
				if (action==Constant.BEHAVSKILL){
					useSkill(fighterMeta, aux);
				}
				
				if (action==Constant.BEHAVMOVE&&aux==Constant.BEHAVMOVEFOLLOWY){
					Vector2 position2 = fighterMeta.body.getPosition();
					// Compares against whichever hero is currently bound, so enemies track the
					// master hero too.
					Vector2 position = playerMeta.body.getPosition();
					if (position.y>position2.y){
						fighterMeta.body.setLinearVelocity(0, 7);
					}else{
						fighterMeta.body.setLinearVelocity(0, -7);
					}
				}	
				if(action==Constant.BEHAVMOVE&&aux==Constant.BEHAVMOVESLOWYDOWN){
					fighterMeta.body.setLinearVelocity(0, -3);
				}
				if(action==Constant.BEHAVMOVE&&aux==Constant.BEHAVMOVESLOWYUP){
					fighterMeta.body.setLinearVelocity(0, 3);
				}
				
			}
		};
		enemyRespawn(fighterMeta);
		// Every fighter except the heroes, HEROBOSS2 and HEROMASTER becomes a sensor: it still
		// reports contacts but gets no physical collision response.
		if (fighterId!=FighterMeta.HEROMAIN&&fighterId!=FighterMeta.HEROMASTERP&&fighterId!=FighterMeta.HEROBOSS2&&fighterId!=FighterMeta.HEROMASTER){
			// Only the first fixture is made a sensor.
			fighterMeta.body.getFixtureList().get(0).setSensor(true);
		}
		return fighterMeta;
	}
	
	/**
	 * Enemy indices 0 to 4 map to fighter ids 1 to 5, and from 5 on one id is skipped, so index 5
	 * becomes fighter 7.
	 */
	public FighterMeta createEnemy(int enemyIndex){
		if (enemyIndex>=5){
			enemyIndex++;
		}
		System.out.println(enemyIndex);
		return createFighter(enemyIndex+1);
	}
	
	public void enemyRespawn(FighterMeta fighterMeta){
		fighterMeta.respawn();
		// Places the fighter at x in [0.4, 0.5) of widthM and y in [1/4, 3/4) of heightM, e.g. x
		// from 16.8 to 21 m in a 42 m world.
		fighterMeta.body.setTransform(worldScreen.widthM*0.4f+worldScreen.widthM*MathUtils.random()*0.1f, worldScreen.heightM/4+MathUtils.random()*worldScreen.heightM/2, 0);
	}
	
	public void enemyReady(FighterMeta fighterMeta){
		if (fighterMeta.chaseHero){
			Vector2 position = playerMeta.body.getPosition();
			Vector2 position2 = fighterMeta.body.getPosition();
			position.sub(position2).nor();
			// Aims straight at the hero's current position at movementSpeed times 4% of the world
			// width, e.g. speed 1 in a 42 m world gives 1.68 m/s.
			fighterMeta.body.setLinearVelocity(position.scl(fighterMeta.movementSpeed*worldScreen.widthM*0.04f));
			fighterMeta.rotateToSpeed();
		}
	}
	
	public Box2DInputProcessor inputProcess;
	
	/**
	 * Buttons 0, 3, 4 and 5 fire skill slots 1 to 4; buttons 1 and 2 switch auto-fire with slot 0
	 * on and off; 4 and 5 empty energy only when the shot actually fires.
	 */
	public void skillButton(int buttonNumber){
		boolean useSkill;
		switch (buttonNumber) {
		case 0:
			useSkill(playerMeta, playerData.getSkill(1));
			break;
		case 1:
			playerMeta.behav.setActive(0, true);
			playerMeta.behav.refresh(0);
			playerMeta.behav.setAux(0, playerData.getSkill(0));
			break;
		case 2:			
			playerMeta.behav.setActive(0, false);
			break;
		case 3:					
			useSkill(playerMeta, playerData.getSkill(2));
			break;
		case 4:			
			useSkill = useSkill(playerMeta, playerData.getSkill(3));
			if (useSkill)
				playerData.zeroEnergy();
			break;
		case 5:	
			useSkill = useSkill(playerMeta, playerData.getSkill(4));
			if (useSkill)
				playerData.zeroEnergy();
			break;
		}
	}
	
	
	public boolean useSkill(FighterMeta fighterMeta, int skillId){
		SkillData skillData = SkillData.get(skillId);
		// tryShoot gates everything: when it fails, no sound, projectile or timer change happens
		// and false is returned.
		boolean used = fighterMeta.tryShoot();
		if (used){
			if (skillData.sound!=null)
				SoundPlaying.play(skillData.sound, 0.6f);
			
			if (skillData.projectil>=0){			
				for (int i=0; i< skillData.projNumber ; i ++){
					Projectiles.ProjectilMeta projectil = projs.getProjectil(skillData.projectil);
					projectil.setActivate(true);	
					projectil.team = fighterMeta.team;
					float speed = skillData.speed;
					float offX =  projectil.sR.sprite.getWidth()*0.37f;
					offX += projectil.xOffset;
					// Non-hero shots fly left and spawn on the shooter's left side.
					if (fighterMeta.team!=TEAMHERO){
						speed *= -1;
						offX *= -1;
					}
					// Projectile i gets speed times projSpeedDecay to the power i.
					for (int m=0;m<i;m++)
						speed*=skillData.projSpeedDecay;
					projectil.body.setLinearVelocity(speed, 0);
					Vector2 linearVelocity = projectil.body.getLinearVelocity();
					// Spreads the fan by projAngle degrees per projectile, the first one rotated
					// most; the body angle is then set to match the velocity direction.
					linearVelocity.rotate((skillData.projNumber/2-i)*skillData.projAngle);
					projectil.body.setLinearVelocity(linearVelocity);
					projectil.body.setTransform(fighterMeta.body.getPosition().x+offX, fighterMeta.body.getPosition().y, projectil.body.getLinearVelocity().angle()*MathUtils.degreesToRadians);
					
					projectil.skill = skillData;
					projectil.timeToDamage = skillData.timeToDamage;
					projectil.fadeHarmless = skillData.fadeHarmless;
					projectil.timeToFollow = skillData.timeToFollow;
					
					// These timers are reapplied once per projectile of the skill.
					fighterMeta.undamageTime(skillData.timeUndamage);
					if (skillData.disableShoot){
						fighterMeta.disableShoot(skillData.timeToDamage+0.3f);
					}
					
					if (skillData.followHero){
						projectil.followBody = fighterMeta.body;
						// Stores the spawn offset so the projectile can keep its position relative
						// to the shooter.
						projectil.followDistance.set(projectil.body.getPosition().sub(fighterMeta.body.getPosition()));
					}
					
				}
			}
		}
		return used;
	}	

	
	public void enemyDieFree(FighterMeta fighterMeta){
		// Reports the death to MatchConfig with no sound or rewards, unlike enemyDead.
		MatchConfig.enemyDied(EnemySpawner.enemyId(fighterMeta.currentFighter));
	}	
	
	public void enemyDead(FighterMeta fighterMeta){
		SoundPlaying.play(Sounds.death,0.3f+MathUtils.random(0.4f));
		int nRewards = 0;
		// Level 1 drops 0 to 3 rewards, level 2 drops 1 to 3 and level 3 drops 5 to 8; any other
		// level drops none.
		switch(fighterMeta.rewardLevel){
		case 0:
			nRewards = 0;
			break;
		case 1:
			nRewards = MathUtils.random(3);
			break;
		case 2:
			nRewards = MathUtils.random(2)+1;
			break;
		case 3:
			nRewards = MathUtils.random(5, 8);
			break;
		}
		for (int i=0;i<nRewards; i++){
			float random = MathUtils.random();
			int colecId;
			// 75% energy, 20% super, 5% heal.
			if (random<0.75f)
				colecId = CollecCreator.BLUEBALL;
			else if (random<0.95f)
				colecId = CollecCreator.REDBALL;
			else
				colecId = CollecCreator.GREENBALL;
			
			
			CollectibleMeta collectible = collectibleCreator.getCollectible(colecId);		
			collectible.activate(true);
			// Scatters each drop within 1 m of the enemy and sends it left at 20 m/s.
			collectible.body.setTransform(fighterMeta.body.getPosition().x+MathUtils.random(2f)-1, fighterMeta.body.getPosition().y+MathUtils.random(2f)-1, 0);
			collectible.body.setLinearVelocity(-20, 0);
			collectible.spawn();
		}
	}
	
	public void goalChange(int currentGoal) {
		spawner.goalChange(currentGoal);
	}
	
	/**
	 * Stops match logic, physics and the world screen's timeds together.
	 */
	public void pause(boolean pause){
		paused = pause;
		worldScreen.pauseWorld(pause);
		worldScreen.pauseTimeds(pause);
	}
	
	public void matchVictory(){
		// Only the first call per match starts the fade; before the first show there is no overlay
		// to start.
		if (!wannaWin){
			wannaWin = true;
			if (victory!=null){
				victory.start();
			}
		}
	}
}
