package box2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import selravan.AnimationFactory;
import selravan.EffectRenderer;
import selravan.SpriteAnimation;
import selravan.SpriteRenderer;
import selravan.Timed;

/**
 * Pooled projectile; it is reused through setActivate, which resets its state on each activation.
 */
public class ProjectilMeta extends MetaBody {
	public Body followBody;
	public Vector2 followDistance = new Vector2();
	public int team;
	public float xOffset;
	public SkillData skill;
	public WorldScreen screen;
	public SpriteRenderer render;
	public EffectRenderer particle;
	/**the time the bullet does harm, when it runs out the bullet turns harmless (and fades if {@link #fadeHarmless} is set)*/
	public float timeToDamage;
	/**the time the bullet follow the hero position with absolute position change*/
	public float timeToFollow;
	boolean active;
	public SpriteAnimation animation;
	public boolean harmless;
	/**Whether the bullet fades out when {@link #timeToDamage} runs out*/
	public boolean fadeHarmless;
	TimedImplementation timed = new TimedImplementation();
	private SpriteAnimation fadeOut;
	public Body followBodySpeedAngle;
	public ProjectilMeta(Body b) {
		super(b);
		type = BoxConstants.METAPROJ;
		fadeOut = AnimationFactory.fadeOutScale(0.1f);
	}
	/**Shows or hides the render and (de)activates the body, called by {@link #setActivate(boolean)}*/
	public void setShow(boolean show){
		render.invisible = !show;
		body.setActive(show);
	}
	/**Put the projectil in action (and in his next passTime in screen) or take off the active component*/
	public void setActivate(boolean active){
		// Deactivating first removes the render and timed from the screen lists and clears follow
		// links, so reusing an active projectile never adds them twice; callers must set
		// followBody after activating.
		if (active) setActivate(false);
		setShow(active);
		this.active = active;
		if (active) {
			screen.renders.add(render);
			screen.timeds.add(timed);
			harmless = false;
			render.sprite.setColor(Color.WHITE);
			render.sprite.setScale(1);
			fadeOut.reset();
			if (animation != null) {
				// A reused animation may be left with a negative scaleChange, so it is forced
				// non-negative before restarting.
				if (animation.scaleChange < 0) animation.scaleChange *= -1;
				animation.reset();
				animation.setSprite(render.sprite);
				animation.start();
			}
		}else {
			untieToBody();
			screen.renders.remove(render);
			screen.timeds.remove(timed);
		}
	}
	public void passTime(float delta){
		if (active) {
			// Leaving the screen deactivates the projectile, but the rest of this tick still runs.
			if (!screen.onScreen(body.getPosition(), render.sprite.getWidth(), render.sprite.getHeight())) setActivate(false);
			if (animation != null) animation.timePass(delta);
			// This is checked before advancing the fade, so deactivation happens on the tick after
			// the fade ends.
			if (harmless && fadeOut.isOver()) setActivate(false);//fade out animation
			fadeOut.timePass(delta);
			if (followBody != null) body.setTransform(followBody.getPosition().add(followDistance), body.getAngle());
			if (followBodySpeedAngle != null){
				render.centerOrigin();
				render.setFixBoxRotate();
				render.sprite.setRotation(followBodySpeedAngle.getLinearVelocity().angle());
			}
			if (timeToFollow > 0) {
				timeToFollow -= delta;
				if (timeToFollow <= 0) {
					untieToBody();
				}
			}
			// Only counts down from a positive value; zero or less at activation keeps the
			// projectile harmful.
			if (timeToDamage > 0) {
				timeToDamage -= delta;
				if (timeToDamage <= 0) {
					harmless = true;
					if (fadeHarmless) {
						fadeOut.setSprite(render.sprite);
						fadeOut.start();
					}
				}
			}
			// The value is in degrees per second, scaled by delta each tick.
			if (skill.projAngleChangeVelocity != 0){
				Vector2 linearVelocity = body.getLinearVelocity();
				linearVelocity.rotate(skill.projAngleChangeVelocity*delta);
				body.setLinearVelocity(linearVelocity);
			}
		}
	}

	private void untieToBody() {
		followBody = null;
		followBodySpeedAngle = null;
		render.setFixBoxRotate(false);
	}

	public boolean isInvisible() {
		return render.sprite.getColor().a == 0;
	}

	public void setScreen(WorldScreen screen) {
		this.screen = screen;
	}

	public void fadeOut() {
		harmless = true;
		fadeOut.setSprite(render.sprite);
		fadeOut.start();
	}

	private final class TimedImplementation implements Timed {
		@Override
		public void timePass(float delta) {
			passTime(delta);
		}

		@Override
		public boolean isOver() {
			// Never over, so the screen keeps calling it until setActivate(false) removes it.
			return false;
		}

		@Override
		public void setCallBack(TimedCallBack call) {
		}

		@Override
		public boolean isLoop() {
			return false;
		}
	}
}
