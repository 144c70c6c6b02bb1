/*
 * Carries out skills for one MetaUser. It plays the skill sound, swaps in a shooting image for a
 * short time, and launches pooled projectiles from Projectiles. Ticks arrive through a bind added
 * to the user, and they count down the shooting image time. setTarget chooses between aiming at a
 * target and shooting along +x.
 */
package box2d;

import valrodor.ActionMaker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import selravan.SoundPlaying;
import selravan.Timed;
import selravan.TimedAbstract;

public class SkillExecuter {
	private final MetaUser user;
	private final Projectiles projs;
	float shootingImageTime;
	RenderDefinition skillRender;
	/**
	 * Seconds the skill image stays on the user after each use.
	 */
	float shootingImageTimeDefault = 0.2f;
	private Timed timed;
	private final BattleControl control;
	private MetaUser target;
	private BattleControl.BattleBindable bind;
	private ActionMaker action;
	public SkillExecuter(BattleControl control, MetaUser user, ActionMaker act){
		this.control = control;
		action = act;
		projs = control.getProjs();
		this.user = user;
		// Wrapping passTime in a bind on the user makes the user's ticks drive the shooting image
		// countdown.
		bind = new BattleBindableTimed(new TimedAbstract() {
			@Override
			public void timePass(float delta) {
				SkillExecuter.this.passTime(delta);
			}
		});
		user.addBind(bind);
	}
	protected void passTime(float delta) {
		if (skillRender != null) {
			if (shootingImageTime > 0) {
				shootingImageTime -= delta;
				// The default image comes back only once the remaining time drops below zero.
				if (shootingImageTime < 0) user.toDefaultFrom(skillRender);
			}
		}
	}
	/**performs the skill: plays its sound, shows the shooting image and fires its projectils
	 * @param skillId */
	public boolean useSkill(int skillId){
		SkillData skillData = SkillData.get(skillId);
		if (skillData.sound != null) SoundPlaying.play(skillData.sound, 0.6f);
		if (skillRender != null) {
			user.apply(skillRender);
			shootingImageTime = shootingImageTimeDefault;
		}
		//shot projectil effect
		if (skillData.projectil >= 0){
			for (int i = 0; i < skillData.projNumber; i++) {
				// Getting a projectile reuses the first inactive one in the pool, or else the last
				// one even if it is still flying.
				ProjectilMeta projectil = projs.getProjectil(skillData.projectil);
				// Activating first resets the sprite, the animation and the harmless flag, and
				// registers the projectile with the screen. The values set below therefore
				// survive.
				projectil.setActivate(true);
				projectil.team = user.team;
				float speed = skillData.speed;
				// The spawn point sits 37 percent of the sprite width ahead of the user, plus the
				// projectile's own xOffset.
				float resultX = projectil.render.sprite.getWidth()*.37f;
				resultX += projectil.xOffset;
				Vector2 userPosition = user.body.getPosition();
				// The net effect is speed times projSpeedDecay to the power i. With speed 10 and
				// decay 0.5, the third projectile (i = 2) gets 2.5.
				for (int j = 0; j < i; j++) {
					speed *= skillData.projSpeedDecay;
				}
				if (target != null) {
					Vector2 targetPosition = target.body.getPosition();
					// The offset to the target is scaled by speed without normalizing, so a target
					// twice as far away gives a velocity twice as large.
					projectil.body.setLinearVelocity(targetPosition.sub(userPosition).scl(speed));
				}else projectil.body.setLinearVelocity(speed, 0);
				Vector2 linearVelocity = projectil.body.getLinearVelocity();
				// The spread uses integer division. With projNumber 3 the offsets are 1, 0 and -1
				// times projAngle. With projNumber 2 they are 1 and 0.
				linearVelocity.rotate((skillData.projNumber/2-i) * skillData.projAngle);
				projectil.body.setLinearVelocity(linearVelocity);
				// The body angle is taken from the final velocity direction, converted from
				// degrees to radians.
				projectil.body.setTransform(user.body.getPosition().x  + resultX, 
						user.body.getPosition().y, 
						projectil.body.getLinearVelocity().angle()*MathUtils.degreesToRadians);
				projectil.skill = skillData;
				projectil.timeToDamage = skillData.timeToDamage;
				projectil.fadeHarmless = skillData.fadeHarmless;
				projectil.timeToFollow = skillData.timeToFollow;
				//Hero Projectils
				if (skillData.followHero) {
					projectil.followBody = user.body;
					Vector2 position = user.body.getPosition();
					// The projectile is moved onto the user. The offset recorded next is what
					// ProjectilMeta.passTime adds to the user's position each tick.
					projectil.body.setTransform(position, projectil.body.getAngle());
					projectil.followDistance.set(projectil.body.getPosition().sub(user.body.getPosition()));
				}
				// ProjectilMeta.passTime then turns the sprite to match the user's velocity angle.
				if (skillData.rotateWithHeroVelocity) projectil.followBodySpeedAngle = user.body;
				if (skillData.addAction >= 0) {
					action.actionHappens(skillData.addAction);
				}
			}
			return true;
		}
		return true;
	}
	public void setTarget(MetaUser target) {
		this.target = target;
	}
}
