/*
 * Static helpers that position and size sprites relative to the libGDX window, using a global pair
 * of scale factors. setScale stores scaleX and scaleY and derives smallScale (the smaller),
 * bigScale (the larger) and textScale from them, so call it before the scaling helpers. The
 * centering methods read the current window size on every call. take() forwards to an optional
 * ScreenShooter held in shoot.
 */
package selravan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ScreenUtily {

	/**
	 * Both are 1 until setScale runs, so scale and scalePosition change nothing before then.
	 */
	private static float scaleY = 1;
	private static float scaleX = 1;
	
	/**
	 * Does nothing while no ScreenShooter is assigned to shoot.
	 */
	public static void take() {
		if (shoot != null)
			shoot.take();
	}

	/**
	 * Returns the smaller window side; for example, 800x480 gives 480.
	 */
	public static int getBiggestSquareDimension() {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		if (width > height)
			width = height;
		else
			height = width;
		return width;
	}

	/**
	 * Uses the unscaled width and height, unlike centerX, which multiplies by the sprite's scale.
	 */
	public static void center(Sprite sprite) {

		sprite.setPosition(
				(Gdx.graphics.getWidth() - sprite.getWidth()) / 2, (Gdx.graphics
						.getHeight() - sprite.getHeight()) / 2);

	}

	public static void center(WordSprite wordSprite) {

		GlyphLayout bounds = wordSprite.layout;
		// The sprite is centered horizontally by its width, while y starts at mid-height and is
		// raised by half the layout height plus 3; for example, height 480 and layout height 20
		// give y = 240 + 10 + 3 = 253.
		wordSprite.setPosition(
				(Gdx.graphics.getWidth() - wordSprite.getWidth()) / 2, Gdx.graphics.getHeight()/2);
		wordSprite.setPosition(wordSprite.getX(), wordSprite.getY()+bounds.height/2+3);
		System.out.println(wordSprite.getX() + "x" + wordSprite.getY());
	}

	public static void centerX(Sprite top) {

		top.setPosition(
				(Gdx.graphics.getWidth() - top.getWidth() * top.getScaleX()) / 2, top.getY());

	}

	/**
	 * Centers on the point at three quarters of the width, since (W*1.5 - w)/2 = 0.75W - w/2; for
	 * example, W=800 and scaled width 100 give x=550.
	 */
	public static void centerXRight(Sprite top) {

		top.setPosition(
				(Gdx.graphics.getWidth() * 1.5f - top.getWidth() * top.getScaleX()) / 2, top.getY());

	}

	/**
	 * Centers on the point at one quarter of the width; for example, W=800 and scaled width 100
	 * give x=150.
	 */
	public static void centerXleft(Sprite top) {

		top.setPosition(
				(Gdx.graphics.getWidth() * 0.5f - top.getWidth() * top.getScaleX()) / 2, top.getY());

	}

	public static void scale(SpriteRenderer render) {

		render.stretchDimension(scaleX, scaleY);

	}

	public static float getSmallScale() {

		return smallScale;

	}

	/**
	 * These stay 0 until setScale runs, so smallScale(Sprite) would set a size of 0 before then.
	 */
	private static float smallScale;
	private static float bigScale;
	private static float textScale;

	/**
	 * For example, setScale(2, 1.5) gives smallScale 1.5, bigScale 2 and textScale 1.5, which
	 * discards any multiplier set earlier by multiplyTextScale.
	 */
	public static void setScale(float scaleX, float scaleY) {
		ScreenUtily.scaleX = scaleX;
		ScreenUtily.scaleY = scaleY;
		
		if (scaleX > scaleY) {
			smallScale = scaleY;
			bigScale = scaleX;
		} else {
			smallScale = scaleX;
			bigScale = scaleY;
		}
		
		textScale = smallScale;

	}

	public static void centerIn(float centerX, float centerY, Sprite sprite) {

		sprite.setPosition(centerX
				- (sprite.getWidth()) / 2, centerY
				- (sprite.getHeight()) / 2);

	}

	/**
	 * Uses textScale, which can differ from smallScale after multiplyTextScale.
	 */
	public static void smallScale(BitmapFont smallBf) {

		smallBf.getData().setScale(textScale, textScale);

	}

	/**
	 * Multiplies the current position in place, so calling it twice applies the scale twice.
	 */
	public static void scalePosition(SpriteRenderer r) {
		r.sprite.setPosition(r.sprite.getX() * scaleX, r.sprite.getY() * scaleY);

	}

	public static void largeScale(SpriteRenderer render) {

		render.stretchDimension(bigScale, bigScale);

	}

	public static void smallScale(SpriteRenderer render) {

		render.stretchDimension(smallScale, smallScale);

	}

	public static void smallScale(Sprite sprite) {

		sprite.setSize(sprite.getWidth()*smallScale, sprite.getHeight()*smallScale);

	}

	/**
	 * The size is multiplied in place, so repeated calls compound, as they do in
	 * smallScale(Sprite).
	 */
	public static void scale(Sprite sprite) {

		sprite.setSize(sprite.getWidth() * scaleX, sprite.getHeight() * scaleY);

	}

	/**
	 * Aligns the centers of the two sprites' unscaled rectangles and moves first through its
	 * renderer's setPosition.
	 */
	public static void centerFirstInSecond(SpriteRenderer first,
			SpriteRenderer second) {
		
		first.setPosition(second.sprite.getX()+second.sprite.getWidth()/2 - first.sprite.getWidth()/2, second.sprite.getY()+second.sprite.getHeight()/2 -first.sprite.getHeight()/2);

		
	}

	public static void stretchFullScreen(SpriteRenderer back) {

		back.sprite.setPosition(0, 0);
		back.sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

	}

	public static ScreenShooter shoot;

	public static float getScaleY() {
		return scaleY;
	}

	public static float getScaleX() {
		return scaleX;
	}

	/**
	 * The multiplier always applies to smallScale and does not compound; for example, smallScale
	 * 1.5 and f 0.5 give 0.75.
	 */
	public static void multiplyTextScale(float f) {

		textScale = smallScale*f;
		
	}

	public interface ScreenShooter {

		public void take();

	}

}
