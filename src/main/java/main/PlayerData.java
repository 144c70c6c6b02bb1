/*
 * Tracks the player's energy and super meters, each clamped between 0 and 100 and mirrored as a
 * ratio from 0 to 1. When super reaches the maximum, the fighter switches to super textures, aura,
 * sounds and a star animation, and when it drains below zero those switch back. timePass drains
 * super while it is active unless eternal mode is on. getSkill maps a slot to a skill id from the
 * master, super or default table. control must be set before setPlayerMeta, which must run before
 * either meter can reach a threshold.
 */
package main;

import Structure.TexturesReuse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import selravan.Animatable;
import selravan.AnimationFactory;
import selravan.SoundPlaying;

import reusable.Sounds;

public class PlayerData {
	private float maxEnergy=100;
	private float currentEnergy;
	public float energyRatio;
	public boolean maxEnergyFlag;
	private float currentSuper;
	public float superRatio;
	private float maxSuper=100;
	public boolean maxSuperFlag;
	private TextureRegion[] oldTextures;
	private TextureRegion[] newTextures;
	public int[] defaultSkills= {0,1,2,4,5};
	public int[] superSkills={6,7,8,9,10};
	private Animatable superAnim;
	public GameControl control;
	public int[] masterSkills={17,18,19,9,5};
	private Animatable chargeAnim;
	private boolean masterMode;
	private boolean superModeEternal;
	public float attackBonus=0;
	FighterMeta playerMeta;
	private boolean turnOffSuperMode;
	
	/**
	 * The large negative adds clamp both meters to 0 and revert super visuals if they are active,
	 * before the flags are cleared.
	 */
	public void reset(){
		addSuper(-1000f);
		addEnergy(-1000f);
		maxSuperFlag=false;
		maxEnergyFlag=false;
	}
	public void addSuper(float adder){
		if(turnOffSuperMode){
			addEnergy(adder);
		}else{
			if(!maxSuperFlag){
				currentSuper+=adder;
			}else{
				currentSuper+=adder;
			}
			// Effects fire only on the transition into the full state, because maxSuperFlag blocks
			// repeats.
			if(currentSuper>=maxSuper){
				currentSuper=maxSuper;
				if(!maxSuperFlag){
					maxSuperFlag=true;
					playerMeta.setTextures(newTextures);
					playerMeta.aura.up(true);
					playerMeta.aura.changeAuraBack( TexturesReuse.getInstance().findRegion("energyback2"));
					SoundPlaying.play(Sounds.superS);
					SoundPlaying.play(Sounds.superSong);
					superAnim.start();
				}
			}
			if(currentSuper<0){
				currentSuper=0;
				if(maxSuperFlag){
					maxSuperFlag=false;
					playerMeta.setTextures(oldTextures);
					playerMeta.aura.up(false);
					playerMeta.aura.changeAuraBack( TexturesReuse.getInstance().findRegion("energyback0"));
					superAnim.start();
					SoundPlaying.play(Sounds.mainSong);
				}
			}
			superRatio=currentSuper/maxSuper;
		}
	}
	public void addEnergy(float adder){
		currentEnergy+=adder;
		if(currentEnergy>=maxEnergy){
			currentEnergy=maxEnergy;
			// Nothing in addEnergy clears this flag again, and only reset does.
			maxEnergyFlag=true;
		}
		if(currentEnergy<=0){
			currentEnergy=0;
		}
		energyRatio=currentEnergy/maxEnergy;
	}
	public void zeroEnergy() {
		currentEnergy=0;
		// Calling addEnergy again recomputes energyRatio as 0.
		addEnergy(0);
		
	}
	
	public void setPlayerMeta(FighterMeta f){
			playerMeta=f;
			TexturesReuse t=TexturesReuse.getInstance();
			oldTextures=playerMeta.getTextures();
			newTextures= new TextureRegion[3];
			newTextures[0]=t.findRegion("superfighter0");
			newTextures[1]=t.findRegion("superfighter1");
			newTextures[2]=t.findRegion("superfighter2");
			
			//Set animations
			superAnim= new Animatable();
			superAnim.set("spamstar2", AnimationFactory.spinFade());
			superAnim.getFirstSpriteRend().setTextureRegionBox(TexturesReuse.getInstance().findRegion("spamstar2"), GameControl.worldRatio*0.8f);
			superAnim.getFirstSpriteRend().setBody(playerMeta.body);
			superAnim.getFirstSpriteRend().setFixBoxRotate();
			superAnim.bind(control.worldScreen);
			
			//Charge Animation
			chargeAnim= new Animatable();
			chargeAnim.set("spamstar2", AnimationFactory.spinFade());
			chargeAnim.getFirstSpriteRend().setTextureRegionBox(TexturesReuse.getInstance().findRegion("spamstar2"), GameControl.worldRatio*1.3f);
			chargeAnim.getFirstSpriteRend().setBody(playerMeta.body);
			chargeAnim.getFirstSpriteRend().setFixBoxRotate();
			chargeAnim.bind(control.worldScreen);
			
	}

	public int getSkill(int skill) {
		// Master mode takes precedence over super, and the slot must be 0 to 4. For example, slot
		// 3 gives 9 in super mode and 4 by default.
		return masterMode?masterSkills[skill]: maxSuperFlag?superSkills[skill]:defaultSkills[skill];
	}

	public void timePass(float delta) {
		// Drains 5 per second, so a full meter of 100 reaches 0 after 20 seconds and reverts on
		// the next step below zero.
		if(maxSuperFlag && !superModeEternal)addSuper(-delta*5);
		
	}

	public void charged() {
		chargeAnim.start();
		
	}
	 

	public void setEternalSuper(boolean b) {
		System.out.println(b+"eternal PlayerData" );
		superModeEternal=b;
		if(b){
			// Adding 100 fills the meter from any level and triggers the super effects if they are
			// not already active.
			addSuper(100);
		}
	}

	public void changePlayerMeta(FighterMeta meta) {
		playerMeta=meta;
		// Only the bodies are rebound, and the texture sets captured in setPlayerMeta are kept.
		superAnim.getFirstSpriteRend().setBody(playerMeta.body);
		chargeAnim.getFirstSpriteRend().setBody(playerMeta.body);
	}
	public void turnOffSuperMode(boolean b) {
		this.turnOffSuperMode=b;	
	}
	public void masterMode(boolean on) {
		masterMode=on;
	}

}
