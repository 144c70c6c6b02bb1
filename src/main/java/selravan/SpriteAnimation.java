/*
 * A pooled, frame-driven tween for a single Sprite. The caller sets the public fields, assigns a
 * sprite with setSprite, then calls start(), which snapshots the sprite and records its position
 * and alpha. Each timePass then advances offsets from the start position plus rotation, color,
 * alpha and scale until isOver reports true. After that, every timePass runs the end branch:
 * looping, revert, callback, reset and dispose. free() clears all fields and returns the instance
 * to the static pool.
 */
package selravan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

/**
 * Uses TimePass
 */

public class SpriteAnimation implements Timed {

	/**
	 * duration, in timePass to reach max move, if duration is reached before
	 * max move, then timed is over anyway
	 */

	public float duration;
	/**
	 * Limits on the offset from the start position; the sign gives the direction and 0 disables
	 * the limit.
	 */
	public int maxMoveX = 0;
	public int maxMoveY = 0;
	public float accelX = 0;
	public float accelY = 0;
	public float initialSpeedX;
	public float initialSpeedY;
	public float speedY;
	public float speedX;

	/**
	 * Absolute target coordinates, reached linearly over duration; a negative value disables them,
	 * so duration must be positive when they are set.
	 */
	public float destinationY = -1;
	public float destinationX = -1;
	public float startScale =-1;

	public float scaleChange;

	public boolean autoRevert;

	/**
	 * A negative value keeps the sprite's own alpha when start runs.
	 */
	public float startingAlpha = -1;
	
	/**
	 * initialAlpha is the alpha at start and currentAlpha is the accumulated change; the sprite
	 * shows their sum, clamped to 0..1.
	 */
	private float initialAlpha;
	private float currentAlpha;

	public void setSprite(Sprite sprite) {

		this.sprite = sprite;
		oldSprite.set(sprite);

	}

	public boolean loop;
	public boolean loopOnce;
	private boolean loopedOnce;
	public boolean autoReset;
	public boolean autoDispose;
	public boolean randomAngle;
	public boolean stopZeroAlpha;

	private TimedCallBack call;

	public boolean revertedOnce;

	public SpriteAnimation() {
		duration = -1;
	}

	/**
	 * Snapshot used by revertSprite, revertScale and revertPosition.
	 */
	Sprite oldSprite = new Sprite();
	private float currentY;
	/**
	 * Per-unit-time changes to red, green and blue.
	 */
	public float[] colorChange = new float[3];
	private float currentX;
	private float initialY;
	private float initialX;
	/**
	 * Red accumulates here rather than in the sprite color and is reset to 1 by start.
	 */
	private float currentRed = 1;
	Sprite sprite;

	public int rotation;
	public float alphaChange;
	public boolean started;

	@Override
	public void timePass(float time) {

		// Clamps one step to the time left of the duration so a long frame cannot overshoot.
		if (duration > 0 && time > duration - current) {
			// For example, duration 2, current 1.8 and time 0.5 give a step of 0.2.
			time = duration - current;
		}

		if (!started)
			return;

		if (!isOver()) {

			// For example, initialX 100, destinationX 300, duration 2 and time 0.5 add 50 to
			// currentX.
			if(this.destinationX>=0)
				currentX+=(destinationX-initialX)*time/duration;
			if(this.destinationY>=0)
				currentY+=(destinationY-initialY)*time/duration;

			
			sprite.rotate(rotation * time);

			for (int i = 0; i < colorChange.length; i++) {
				if (colorChange[i] != 0) {
					Color color = sprite.getColor();
					
					if(i==0){
						currentRed+=colorChange[i]*time;
						if(currentRed>1)
							currentRed = 1;
						if(currentRed<0)
							currentRed = 0;
						color.r = currentRed;
							
					}
					
					
					if (i == 1)
						color.g += colorChange[i] * time;
					if(i==2)
						color.b+=colorChange[i] * time;
					if (color.r > 1)
						color.r = 1;
					if (color.r < 0)
						color.r = 0;

					if (color.b > 1)
						color.b = 1;
					if (color.b < 0)
						color.b = 0;

					if (color.g > 1)
						color.g = 1;
					if (color.g < 0)
						color.g = 0;

					sprite.setColor(color);

				}

			}

			// alpha
			if (alphaChange != 0) {
				// For example, initialAlpha 1, alphaChange -2 and time 0.75 give a = -0.5, which
				// is clamped to 0; currentAlpha is stored back as -1, so a later reversal starts
				// from the limit.
				currentAlpha += alphaChange * time;

				Color color = sprite.getColor();
				color.a = currentAlpha + initialAlpha;

				if (color.a < 0) { color.a = 0; }
				if (color.a > 1) { color.a = 1; }

				currentAlpha = color.a - initialAlpha;

				sprite.setColor(color);

			}

			// Acceleration accumulates into speed, and position advances by the initial speed plus
			// the accumulated speed.
			current += time;
			speedX += accelX * time;
			speedY += accelY * time;
			currentX += (initialSpeedX + speedX) * time;
			currentY += (initialSpeedY + speedY) * time;

			// Clamping to the limit lets isOver see the exact bound.
			if (maxMoveY > 0 && currentY > maxMoveY)
				currentY = maxMoveY;
			if (maxMoveY < 0 && currentY < maxMoveY)
				currentY = maxMoveY;
			if (maxMoveX > 0 && currentX > maxMoveX)
				currentX = maxMoveX;
			if (maxMoveX < 0 && currentX < maxMoveX)
				currentX = maxMoveX;

			// Applies one uniform scale taken from the X scale, so any separate Y scale is
			// replaced.
			sprite.setScale(sprite.getScaleX() + scaleChange * time);

			// With no offset the position is left alone, so a rotating or fading sprite can still
			// be moved from outside.
			if (currentX == 0 && currentY == 0)
				return;

			sprite.setPosition(initialX + currentX, initialY + currentY);

		} else {

			if (loop) {
				loop();
			}
			if (loopOnce && !loopedOnce) {
				loop();
				loopedOnce = true;
			}

			if (autoRevert && !revertedOnce) {
				revertSprite();
				System.out.println("REVERTED AUTO");
				revertedOnce = true;
			}

			// Runs on every timePass while the animation is over, unless autoReset or a
			// duration-based loop has restarted it.
			if (call != null)
				call.over();

			if (autoReset) {

				reset();

			}
			if (autoDispose) {

				// Runs after reset; free() clears the callback and returns this instance to the
				// pool.
				free();

			}

		}

	}

	/**
	 * Restarts the clock and negates every rate while keeping the offsets, so the motion runs back
	 * from where it stopped.
	 */
	private void loop() {

		current = 0;

		initialSpeedX *= -1;
		initialSpeedY *= -1;
		accelX *= -1;
		accelY *= -1;

		// motion
		speedX *= -1;
		speedY *= -1;

		alphaChange *= -1;
		scaleChange *= -1;

		for (int i = 0; i < colorChange.length; i++) {

			colorChange[i] *= -1;

		}

	}

	@Override
	public boolean isOver() {

		boolean over = false;
		if (duration >= 0) {

			if (current >= duration)
				over = true;
			else
				over = false;
		}

		if (!over) {

			if (maxMoveX > 0) {
				if (currentX >= maxMoveX)
					over = true;
				else
					over = false;
			}

			if (!over) {

				if (maxMoveY > 0) {
					if (currentY >= maxMoveY)
						over = true;
					else
						over = false;
				}

				if (!over) {

					if (maxMoveX < 0) {
						if (currentX <= maxMoveX)
							over = true;
						else
							over = false;
					}

					if (!over) {

						if (maxMoveY < 0) {
							if (currentY <= maxMoveY)
								over = true;
							else
								over = false;
						}

						if (!over) {
							
							if(this.destinationX>=0)
							{
								if(currentX+initialX==destinationX)
									over = true;
								if(currentY+initialY!=destinationY)
									over = false;
							}
							
							if (!over) {

								
								if(stopZeroAlpha)
									if(initialAlpha+currentAlpha<=0)
										over = true;
									else
										over = false;

								if (!over)
									return false;

							}
						}
					}
				}
			}
		}
		
		return true;

	}

	public void revertSprite() {

		if (oldSprite != null) {

			// Restores the state captured by start or setSprite, then applies the saved color and
			// scale again.
			sprite.set(oldSprite);
			sprite.setColor(oldSprite.getColor());
			sprite.setScale(oldSprite.getScaleX(), oldSprite.getScaleY());

		}

	}

	public float current;

	public void revertScale() {

		sprite.setScale(oldSprite.getScaleX(), oldSprite.getScaleY());

	}

	/**
	 * Clears progress but keeps the configuration, so start can run it again; speedX and speedY
	 * are not cleared, so accumulated acceleration carries over.
	 */
	public void softReset() {
		started = false;

		currentX = 0;
		currentY = 0;

		initialX = 0;
		initialY = 0;

		current = 0;

		currentAlpha = 0;
		initialAlpha = 0;

		revertedOnce = false;

		loopedOnce = false;

	}

	public void reset() {

		softReset();

	}

	public void start() {

		
		// The snapshot is taken before randomAngle, startingAlpha and startScale apply, so a
		// revert restores the sprite as it was before start.
		oldSprite.set(sprite);		

		initialX = sprite.getX();
		initialY = sprite.getY();
		
		
		if (randomAngle)
			sprite.setRotation(MathUtils.random(360));


		
		currentRed = 1;

		
		if (startingAlpha >= 0) {
			Color d = sprite.getColor();
			d.a = startingAlpha;
			sprite.setColor(d);
		}

		// Read after startingAlpha is applied, so the alpha offsets count from that value.
		this.initialAlpha = sprite.getColor().a;

		if (startScale >= 0)
			sprite.setScale(startScale);

		started = true;

	}

	public void revertPosition() {
		sprite.setPosition(oldSprite.getX(), oldSprite.getY());

	}

	@Override
	public boolean isLoop() {
		return false;
	}

	@Override
	public void setCallBack(TimedCallBack t) {

		call = t;

	}

	/**
	 * Clears the configuration, calls reset and frees this instance to the pool, after which it
	 * must not be used.
	 */
	public void free() {

		randomAngle = false;
		loop = false;
		loopedOnce = false;
		loopOnce = false;
		rotation = 0;
		duration = -1;
		maxMoveX = 0;
		maxMoveY = 0;
		accelX = 0;
		accelY = 0;
		initialSpeedY = 0;
		initialSpeedX = 0;
		destinationY = -1;
		destinationX = -1;
		startScale = -1;
		scaleChange = 0;
		autoRevert = false;
		startingAlpha = -1;

		for (int i = 0; i < colorChange.length; i++) {
			colorChange[i] = 0;
		}

		autoDispose = false;

		call = null;
		alphaChange = 0;
		initialAlpha = 0;
		stopZeroAlpha = false;
		currentAlpha = 0;
		sprite = null;
		started = false;
		current = 0;
		speedX = 0;
		speedY = 0;
		initialX = 0;
		initialY = 0;
		currentY = 0;
		currentX = 0;
		
		
		reset();
		pool.free(this);

	}

	public static Pool<SpriteAnimation> pool = new Pool<SpriteAnimation>() {

		protected SpriteAnimation newObject() {

			return new SpriteAnimation();

		}

	};

}
