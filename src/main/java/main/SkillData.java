/*
 * Holds the tuning for each skill: damage, speed, projectile type and count, timers and flags.
 * Each entry is built lazily on its first request through get and then cached in the static datas
 * array. Projectile types refer to the Projectiles ids, and ProjectilMeta keeps a skill reference
 * whose projAngleChangeVelocity it reads every tick.
 */
package main;

import com.badlogic.gdx.audio.Sound;

import reusable.Sounds;

public class SkillData {

	/**
	 * speedFactor is applied to speed only when an entry is first built, so changing it later
	 * leaves cached skills as they are.
	 */
	public static float speedFactor = 1f;

	public static final int ID0SKILL1 = 0;

	public static final int ID0SKILL2 = 1;
	public static final int ID0SKILL3 = 2;
	public static final int ID0SKILL4 = 3;
	public static final int ID0SKILL5 = 4;
	public static final int ID0SKILL6 = 5;
	public static final int ID0SKILL7 = 6;
	public static final int ID0SKILL8 = 7;
	public static final int ID0SKILL9 = 8;
	public static final int ID0SKILL10 = 9;
	public static final int ID0SKILL11 = 10;
	public static final int ID0SKILL12 = 11;
	public static final int ID0SKILL13 = 12;
	public static final int ID0SKILL14 = 13;
	public static final int ID0SKILL15 = 14;
	public static final int ID0SKILL16 = 15;
	public static final int ID0SKILL17 = 16;
	public static final int ID0SKILL18 = 17;
	public static final int ID0SKILL19 = 18;
	public static final int ID0SKILL20 = 19;
	public static final int ID0SKILL21 = 20;
	/**
	 * skillNames holds 21 names, matching ids 0 through 20 in order, while datas has room for
	 * NSKILLS entries.
	 */
	public static int NSKILLS = 22;
	public static String[] skillNames = new String[]{"Dragon Punch","Energy Ball","Aura Blast","Dark Cut","Black Flames","Darkness Dragon Wave","Double Shoot","Sudden Star",
		"8-point Death","Aura Ball","Kawarimi Evade","Flame Spit","Energy Slash","Descend Blade","Soul Steel Ripper",
		"4 Way Cut","Sword Rip","Zombie","Tomahawk","Candleghost","Fear!"}; 
	public float damage;
	public float rotation;
	public float speed;
	public float impact;
	public float timeToDamage;
	public float timeToFollow, timeUndamage;
	public Sound sound;
	/**
	 * Defaults to -1, and every case in get replaces it with a Projectiles type id.
	 */
	public int projectil = -1;
	public boolean damageContact;
	public boolean followHero;
	public boolean stationaryProj;
	public int projAngle;
	public int projAngleChangeVelocity;
	public boolean moveToTarget;
	public boolean noHurtTime;
	public boolean homing;
	public int heroEffect;
	public int id;
	public int particles =-1;
	public boolean superSkill =false;
	public boolean fadeHarmless, fadeOnImpact;
	public float speedDecayProj=-1;
	public boolean disableShoot=false;
	public float projSpeedDecay = 1;
	public int textureId =-1;
	
	public int projNumber =1;
	
	public static SkillData[] datas = new SkillData[NSKILLS];
	
	/**
	 * Returns the cached entry for id, creating it on the first call. Ids outside 0 to NSKILLS-1
	 * throw ArrayIndexOutOfBoundsException. An id with no case, such as 21, keeps only the
	 * defaults: impact 10, zero damage and speed, and projectil -1.
	 */
	public static SkillData get(int id){
		if(datas[id]==null){
			datas[id] = new SkillData();
			SkillData s = datas[id];
			// Impact is 10 for every skill, since no case changes it.
			s.impact = 10f;
			switch(id){
			// Several skills pair projNumber with projAngle, as here with 3 energy balls and a
			// projAngle of 3.
			case ID0SKILL1:
				s.damage = 10f;
				s.speed = 30f;
				s.projectil = Projectiles.ID0ENERGYBALL;
				s.projNumber=3;
				s.projAngle=3;
				break;
			case ID0SKILL2:
				s.damage =10f;
				s.speed = 30f;
				s.projectil = Projectiles.ID1ENERGYBALL2;
				s.fadeOnImpact=true;
				break;
			case ID0SKILL3:
				s.damage =60f;
				s.speed = 30f;
				s.projectil = Projectiles.ID2CHARGED;
				s.sound = Sounds.punch1;
				s.fadeOnImpact=true;
				break;
			case ID0SKILL4:
				s.damage =10f;
				s.speed = 30f;
				s.projectil = Projectiles.ID3REDBALL;
				break;
			// The wave skills set speed 0 along with followHero, disableShoot, fadeHarmless and a
			// timeToDamage, here 2. ProjectilMeta's fields of the same names turn a projectile
			// harmless and fade it once its own timeToDamage runs out.
			case ID0SKILL5:
				s.damage =100f;
				s.speed = 0f;
				s.sound = Sounds.punch1;
				s.projectil=Projectiles.ID5ENERGYWAVE;
				s.timeToDamage=2;
				s.fadeHarmless=true;
				s.followHero=true;
				s.disableShoot=true;
				break;
			case ID0SKILL6:
				s.damage =80f;
				s.speed = 30f;
				s.sound = Sounds.punch1;
				s.projectil = Projectiles.ID7REDFLAME;
				// timeUndamage is set equal to timeToFollow, which is 5 here and 7 for ID0SKILL11.
				s.timeToFollow = 5;
				s.timeUndamage = s.timeToFollow;
				s.followHero=true;
				break;
			case ID0SKILL7:
				s.damage =15f;
				s.speed = 30f;
				s.projectil = Projectiles.ID0ENERGYBALL;
				s.projNumber=5;
				s.projAngle=5;
				break;
			case ID0SKILL8:
				s.damage =25f;
				s.speed = 30f;
				s.projectil = Projectiles.ID1ENERGYBALL2;
				s.fadeOnImpact=true;
				s.projNumber=2;
				s.projAngle=3;
				break;
			case ID0SKILL9:
				s.damage =60f;
				s.speed = 30f;
				s.sound = Sounds.punch1;
				s.projectil = Projectiles.ID2CHARGED;
				s.fadeOnImpact=true;
				s.projNumber=3;
				s.projAngle=3;
				break;
			case ID0SKILL10:
				s.damage =200f;
				s.speed = 0f;
				s.sound = Sounds.punch1;
				s.projectil=Projectiles.ID6ENERGYWAVE2;
				s.timeToDamage=3;
				s.fadeHarmless=true;
				s.followHero=true;
				s.disableShoot=true;
				break;
				
			case ID0SKILL11:
				s.damage =80f;
				s.speed = 30f;
				s.sound = Sounds.punch1;
				s.projectil = Projectiles.ID7REDFLAME;
				s.timeToFollow = 7;
				s.timeUndamage = s.timeToFollow;
				s.followHero=true;
				s.projNumber=3;
				s.projAngle=10;
				break;
				
			case ID0SKILL12:
				s.damage =10f;
				s.speed = 30f;
				s.projectil = Projectiles.ID3REDBALL;
				s.homing=true;
				break;
				
			case ID0SKILL13:
				s.damage =20f;
				s.speed = 20f;
				s.projectil = Projectiles.ID4DARKENERYBALL;
				s.projNumber=3;
				s.projAngle=60;
				break;
				
			case ID0SKILL14:
				s.damage =4f;
				s.speed = 30f;
				s.projectil = Projectiles.ID0ENERGYBALL;
				s.projNumber=7;
				s.projAngle=30;
				break;
				
			case ID0SKILL15:
				s.damage =8f;
				s.speed = 30f;
				s.projectil = Projectiles.ID1ENERGYBALL2;
				s.projNumber=2;
				// projSpeedDecay defaults to 1, and these two-projectile skills lower it to 0.6.
				s.projSpeedDecay=0.6f;
				break;
			case ID0SKILL16:
				s.damage =8f;
				s.speed = 30f;
				s.projectil = Projectiles.ID2CHARGED;
				s.projNumber=2;
				s.projSpeedDecay=0.6f;
				break;
			case ID0SKILL17:
				s.damage =5f;
				s.speed = 0f;
				s.sound = Sounds.punch1;
				s.projectil=Projectiles.ID6ENERGYWAVE2;
				s.timeToDamage=1;
				s.fadeHarmless=true;
				s.followHero=true;
				s.disableShoot=true;
				break;
			case ID0SKILL18:
				s.damage =8f;
				s.speed = 30f;
				s.projectil = Projectiles.ID0ENERGYBALL;
				s.projNumber=7;
				s.projAngle=30;
				break;
				
			case ID0SKILL19:
				s.damage =10f;
				s.speed = 30f;
				s.projectil = Projectiles.ID1ENERGYBALL2;
				s.projNumber=2;
				s.projSpeedDecay=0.6f;
				break;
			case ID0SKILL20:
				s.damage =60f;
				s.speed = 30f;
				s.projectil = Projectiles.ID2CHARGED;
				s.projNumber=2;
				s.projSpeedDecay=0.6f;
				break;
			case ID0SKILL21:
				s.damage =9f;
				s.speed = 30f;
				s.projectil = Projectiles.ID3REDBALL;
				s.projNumber=2;
				s.projAngle=10;
				break;
			}
			// With speedFactor 1 a speed of 30 stays 30, and at 0.5 it would become 15, while
			// skills with speed 0 stay at 0.
			s.speed*=speedFactor;
		}
		return datas[id];
	}
}
