/*
 * Holds the numbers and flags of each skill in a static cache keyed by skill id. An installed
 * SkillDataImplementation fills them in. Callers fetch entries through get, which reapplies that
 * implementation on every call.
 */
package box2d;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

public class SkillData {
	/**
	 * Stays null until setImplementation runs, so get must not be called before it.
	 */
	public static IntMap<SkillData> datas; 
	public int id;
	public float damage;
	public float impact; 
	/** Used only when {@link #projectil} is set (>= 0)*/
	public float speed;
	public boolean stationaryProj;
	public float rotation;
	public boolean noHurtTime;
	public float timeUndamage;
	public Sound sound;
	public float timeToDamage;
	public float timeToFollow;
	public boolean damageContact;
	public boolean followHero;
	public boolean fadeOnImpact;
	public boolean rotateWithHeroVelocity;
	public boolean moveToTarget;
	public int textureId = -1;
	/**
	 * Index of the projectile kind in Projectiles. Any negative value means the skill fires no
	 * projectiles.
	 */
	public int projectil = -1;
	public int projNumber = 1;
	/**
	 * Angle in degrees between neighbouring projectiles of one volley.
	 */
	public int projAngle;
	/**
	 * Degrees per second by which ProjectilMeta.passTime turns the projectile's velocity.
	 */
	public int projAngleChangeVelocity;
	public boolean fadeHarmless;
	public int particles = -1;
	public float speedDecayProj = -1;
	public boolean disableShoot = false;
	public boolean homing;
	static SkillDataImplementation implementation;
	/**
	 * Each further projectile of a volley multiplies the speed by this again.
	 */
	public float projSpeedDecay = 1;
	public int addAction = -1;
	
	public static SkillData get(int i){
		SkillData skillData;
		// A missing id gets a fresh default entry, which is stored before being transformed.
		if (datas.containsKey(i)) skillData = datas.get(i);
		else {
			skillData = new SkillData();
			datas.put(i, skillData);
		}
		// This runs for cached entries too, so transformSkill sees objects it has already changed.
		implementation.transformSkill(skillData, i);
		return skillData;
	}
	public static class SkillDataImplementation{
		/**RESET THE ORIGINS, IF CHANGED, RESET BEFORE*/
		public void transformSkill(SkillData skillData, int id) {}
	}
	public static void setImplementation(SkillDataImplementation implementation) {
		SkillData.implementation = implementation;
		// Replacing the implementation also starts an empty cache and drops all earlier entries.
		datas = new IntMap<SkillData>();
	}
	
}
