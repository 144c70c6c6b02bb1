/*
 * Builds a panel with a coin-purchase button and a back button, which replaces the regular title
 * menu while it is open. show() reveals the panel and hides the regular menu through
 * TitleControl.showRegular. The back button calls hide(), which reverses both. Both handlers are
 * registered on the title's shared input during construction.
 */
package main;

import Structure.TexturesReuse;

import box2d.Box2DInputProcessor;
import box2d.Touch2D;
import box2d.WorldScreen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import selravan.SoundPlaying;
import selravan.SpriteRenderer;
import selravan.TextWrapping;

import reusable.Sounds;

public class TitleControlRushies {

	private final TitleControl control;
	private WorldScreen worldScreen;
	private Box2DInputProcessor input;
	/**
	 * The panel's sprites, toggled together by show and hide.
	 */
	Array<SpriteRenderer> renders = new Array<SpriteRenderer>();
	Vector3 v = new Vector3();
	private SpriteRenderer superItem;
	private TextWrapping superItemAmount;
	private TextWrapping goalText;
	private SpriteRenderer masterItem;
	private Items items;

	public TitleControlRushies(TitleControl control) {
		this.control = control;
		worldScreen = control.worldScreen;
		this.input = control.input;
		OrthographicCamera camera = worldScreen.camera;
		
		SpriteRenderer a100 = worldScreen.addSpriteRendererCenterX("+100", 0);
		a100.setPosition(-4, 10);
		a100.setTextureRegionBox(TexturesReuse.getInstance().findRegion("+100"), GameControl.worldRatio);
		renders.add(a100);
		
		Touch2D touch2d = new Touch2D(a100);
		touch2d.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				// Only requests the purchase through billing; the panel stays open.
				MainGameDragon.billing.purchaseItem("com.coins.100");
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d);

		SpriteRenderer back = worldScreen.addSpriteRendererCenterX("startstory", 0);
		back.setPosition(-worldScreen.widthM / 2, 0);
		back.setTextureRegionBox(TexturesReuse.getInstance().findRegion("back"), GameControl.worldRatio);

		Touch2D touch2d1 = new Touch2D(back);
		touch2d1.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				hide();
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d1);

		renders.add(back);

		worldScreen.blinkSprite(renders);

		// The panel starts hidden and appears only through show().
		SpriteRenderer.hide(renders, true);
	}



	/**
	 * Leaves the rush menu untouched and brings back only the regular menu.
	 */
	protected void hide() {
		SpriteRenderer.hide(renders, true);
		control.showRegular(true);
	}

	public void show() {
		SpriteRenderer.hide(renders, false);
		control.showRegular(false);
	}

}
