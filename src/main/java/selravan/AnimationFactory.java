/*
 * Builds ready-made SpriteAnimation instances for common effects such as fades, falls, slides,
 * pulses and spins. Every builder except quickFadeIn takes an instance from the shared
 * SpriteAnimation pool, sets a few fields and returns it. quickFadeIn instead resets and
 * reconfigures an instance the caller passes in. Many builders derive a rate from a duration, so
 * that the rate times the duration gives the total change wanted.
 */
package selravan;

import com.badlogic.gdx.Gdx;

public class AnimationFactory {

	/**
	 * Sets stopZeroAlpha but no duration, unlike the timed overload below, so duration keeps
	 * whatever value the pooled instance already holds.
	 */
	public static SpriteAnimation fadeUpAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.accelY = 30;
		ph.alphaChange = -0.8f;
		ph.stopZeroAlpha = true;
	
		return ph;
	}
	
	public static SpriteAnimation fadeUpAnimation(float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		// Y speed is a tenth of the current screen height, e.g. 80 on an 800-pixel-high display;
		// alpha falls by 1 over duration, e.g. a rate of -0.5 for duration 2.
		ph.initialSpeedY = Gdx.graphics.getHeight()*0.1f;
		ph.alphaChange = -1f/duration;
		ph.stopZeroAlpha = true;
	
		return ph;
	}
	
	
	public static SpriteAnimation fallAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.maxMoveY = 0;
		ph.initialSpeedY = -128f;
		return ph;
	}
	
	/**
	 * Returns a pooled instance with no fields set here, for the caller to configure.
	 */
	public static SpriteAnimation moveAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		return ph;
		
	}
	
	public static SpriteAnimation absorbBlock(float finalx, float finaly) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.destinationY = finaly;
		ph.destinationX = finalx;
		ph.duration = 0.4f;
		// 1 / 0.4 gives 2.5, a rise of 1 in alpha over the 0.4 duration.
		ph.alphaChange = 1 / ph.duration;
		return ph;
		
	}
	
	public static SpriteAnimation attackAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.6f;
		// -0.8 / 0.6 is about -1.33, so alpha drops by 0.8 over the duration.
		ph.alphaChange = -0.8f / ph.duration;
		return ph;
	}
	
	public static SpriteAnimation attackedAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.4f;
		// Indices 2 and 1 each get -0.7 / 0.4 = -1.75, lowering those two colour entries by 0.7
		// over the duration; index 0 is not set here.
		ph.colorChange[2] = -0.7f / ph.duration;
		ph.colorChange[1] = -0.7f / ph.duration;
		return ph;
	}
	
	public static SpriteAnimation slideAnimation(float amount, float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = duration;
		ph.initialSpeedX = amount;
		return ph;
	}
	
	
	public static SpriteAnimation standingFighter() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.3f;
		ph.loop = true;
		// The speed is chosen so that speed times duration equals 2: 2 / 0.3 is about 6.67.
		ph.initialSpeedY = 2 / ph.duration;

		return ph;
	}

	public static void quickFadeIn(SpriteAnimation a) {
		// Reset comes first because the caller supplies the instance, and it may still hold fields
		// from an earlier effect.
		a.reset();
		a.duration = 0.5f;
		a.alphaChange = 1f / a.duration;
		a.startingAlpha = 0;

	}
	
	public static SpriteAnimation fadeOut() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.alphaChange = -1;
		ph.stopZeroAlpha = true;
		ph.startingAlpha = 1;
		return ph;
	}

	public static SpriteAnimation fadeOut(float time) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		// time must be nonzero; e.g. time 0.5 gives -2, a drop of 1 in alpha over 0.5.
		ph.alphaChange = -1f / time;
		ph.stopZeroAlpha = true;
		ph.startingAlpha = 1;
		return ph;
	}
	
	public static SpriteAnimation fadeOutScale(float time) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.alphaChange = -1f / time;
		ph.stopZeroAlpha = true;
		ph.startingAlpha = 1;
		ph.scaleChange = 2;
		ph.randomAngle = true;
		return ph;
	}

	public static SpriteAnimation fadeIn() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 1;
		ph.alphaChange = 1;
		ph.startingAlpha = 0;
		return ph;
	}

	public static SpriteAnimation fadeIn(float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = duration;
		// duration is a float, so this is floating-point division, e.g. 0.25 gives 4.
		ph.alphaChange = 1 / duration;
		ph.startingAlpha = 0;

		return ph;
	}

	public static SpriteAnimation wavingAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.loop = true;
		ph.duration = 0.2f;
		ph.initialSpeedX = -3;
		return ph;
	}

	public static SpriteAnimation buttonPress() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.2f;
		ph.alphaChange = -1 / ph.duration;
		return ph;
	}

	public static SpriteAnimation blinking() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.loop = true;
		ph.duration = 0.2f;
		// -0.4 / 0.2 = -2, so each 0.2 cycle lowers alpha by 0.4.
		ph.alphaChange = -0.4f / ph.duration;
		ph.autoRevert = false;
		return ph;
	}

	public static SpriteAnimation fadeBlinking() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.loop = true;
		ph.duration = 0.2f;
		ph.startingAlpha = 0.6f;
		// The rate is derived from startingAlpha, so each 0.2 cycle takes alpha from 0.6 to 0:
		// -0.6 / 0.2 = -3.
		ph.alphaChange = -ph.startingAlpha / ph.duration;
		ph.autoRevert = false;
		return ph;
	}

	public static SpriteAnimation longFadeAnimation() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 2;
		ph.alphaChange = -0.8f;
		return ph;
	}

	public static SpriteAnimation getGrowFade() {
		//growAndFade
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.5f;
		ph.scaleChange = 6;
		ph.startingAlpha = 1;
		// This is the only difference from getGrowFade2, which leaves startScale unset.
		ph.startScale = 0;
		ph.alphaChange = -1 / ph.duration;
		return ph;
	}

	public static SpriteAnimation getGrowFade2() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.5f;
		ph.scaleChange = 6;
		ph.startingAlpha = 1;
		ph.alphaChange = -1 / ph.duration;
		return ph;
	}

	public static SpriteAnimation getPump() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.5f;
		ph.scaleChange = 0.2f;
		ph.loop = true;
		return ph;
	}
	
	public static SpriteAnimation loopJump(float y) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 0.3f;
		ph.initialSpeedY = y;
		ph.loop = true;
		return ph;
	}

	public static SpriteAnimation loopScaleY() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.scaleChange = 0.15f;
		ph.duration = 0.3f;
		ph.loop = true;
		return ph;
	}

	public static SpriteAnimation loopScale(float value) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.scaleChange = value;
		ph.duration = 0.3f;
		ph.loop = true;
		return ph;
	}
	
	public static SpriteAnimation loopScale(float value, float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.scaleChange = value;
		ph.duration = duration;
		ph.loop = true;
		return ph;
	}

	public static SpriteAnimation diagonalDescent(float distanceX,
			float distanceY, float time) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		// Speeds are distance divided by time, so the movement over the duration equals the
		// distances; e.g. 100 and -50 over 2 give 50 and -25. time must be nonzero.
		ph.initialSpeedX = distanceX / time;
		ph.initialSpeedY = distanceY / time;
		ph.duration = time;
		return ph;
	}

	public static SpriteAnimation wait(float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = duration;
		return ph;
	}

	public static SpriteAnimation loopScaleColor(float value) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.scaleChange = value;
		ph.duration = 0.3f;
		ph.loop = true;
		// Only colour index 0 changes; loopScaleColorAlpha adds an alpha drop and a longer cycle
		// of 1.
		ph.colorChange[0] = 0.6f;
		return ph;
	}

	public static SpriteAnimation loopScaleColorAlpha(float value) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.scaleChange = value;
		ph.alphaChange = -0.8f;
		ph.duration = 1f;
		ph.loop = true;
		ph.colorChange[0] = 0.6f;
		return ph;
	}

	public static SpriteAnimation spinFade() {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = 1;
		ph.rotation = 360;
		ph.scaleChange = -1;
		ph.startingAlpha = 1f;
		ph.alphaChange = -1;
		return ph;
	}

	public static SpriteAnimation spinFade(float duration) {
		SpriteAnimation ph = SpriteAnimation.pool.obtain();
		ph.duration = duration;
		ph.rotation = 360;
		// Scale and alpha both fall by 1 over duration, e.g. duration 0.5 gives -2 for each; the
		// no-argument version uses -1 with duration 1.
		ph.scaleChange = -1f / duration;
		ph.startingAlpha = 1f;
		ph.alphaChange = -1f / duration;
		return ph;
	}

}
