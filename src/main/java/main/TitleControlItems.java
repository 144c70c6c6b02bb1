/*
 * Adds the item widgets to the rush menu: a tappable super-mode item with its count, a master-mode
 * toggle and a best-arcade-goal line. All of them are appended to the caller's rushMenu, so they
 * show and hide with it. Taps spend super mode or toggle master mode through the Items singleton,
 * then redraw the widgets through updateItems. rushShow re-checks the items and redraws every time
 * the rush menu opens.
 */
package main;

import Structure.TexturesReuse;

import box2d.Box2DInputProcessor;
import box2d.Touch2D;
import box2d.WorldScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import selravan.SoundPlaying;
import selravan.SpriteRenderer;
import selravan.TextWrapping;

import reusable.Sounds;

public class TitleControlItems {

	/**
	 * Scratch vector, reused for each world-to-screen projection in the constructor.
	 */
	Vector3 v = new Vector3();
	private Items items = Items.getInstance();
	private WorldScreen worldScreen;
	private Box2DInputProcessor input;
	private SpriteRenderer superItem;
	private TextWrapping superItemAmount;
	private TextWrapping goalText;
	private SpriteRenderer masterItem;

	/**
	 * Needs control.worldScreen, control.input and control.rushMenu to be created already.
	 */
	public TitleControlItems(TitleControl control) {
		worldScreen = control.worldScreen;
		OrthographicCamera camera = worldScreen.camera;
		this.input = control.input;

		superItem = worldScreen.addSpriteRendererCenterX("startstory", 0);
		superItem.setPosition(-worldScreen.widthM / 2 + 2, worldScreen.heightM * 0.8f);
		superItem.setTextureRegionBox(TexturesReuse.getInstance().findRegion("supermodetap"), GameControl.worldRatio);
		superItemAmount = worldScreen.addCenterTextWrapping(0, "0",
				TexturesReuse.getInstance().getBitmapFont("smallfont"));
		v.set(-worldScreen.widthM / 2 + 3, worldScreen.heightM * 0.8f, 0);
		// camera.project turns world units into screen pixels, the space the text widgets are
		// positioned in. The count text is then raised by one text height.
		camera.project(v);
		superItemAmount.setPosition(v.x, v.y + superItemAmount.getHeight());

		goalText = worldScreen.addCenterTextWrapping(0, "", TexturesReuse.getInstance().getBitmapFont("smallfont"));
		v.set(-worldScreen.widthM / 2 + 0.1f, worldScreen.heightM * 0.99f, 0);
		camera.project(v);
		goalText.sprite.align = Align.left;
		goalText.sprite.setColor(Color.BLACK);
		goalText.setPosition(v.x, v.y);

		Touch2D touch2d = new Touch2D(superItem);
		touch2d.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				// When no super mode can be spent, the tap is silent and changes nothing.
				if (items.canExpendSuperMode()) {
					SoundPlaying.play(Sounds.pickup);
					items.superModeExpend();
					updateItems();
				}
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d);

		control.rushMenu.add(superItem);
		control.rushMenu.add(superItemAmount.getRender());

		masterItem = worldScreen.addSpriteRendererCenterX("startstory", 0);
		masterItem.setTextureRegionBox(TexturesReuse.getInstance().findRegion("mastermodetap"),
				GameControl.worldRatio);
		// Placed one and a half of its own widths to the right of the super item's x. A sprite 3
		// units wide sits 4.5 units further right.
		masterItem.setPosition(-worldScreen.widthM / 2 + 2 + masterItem.sprite.getWidth() * 1.5f,
				worldScreen.heightM * 0.8f);

		control.rushMenu.add(masterItem);

		Touch2D touch2d1 = new Touch2D(masterItem);
		touch2d1.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				if (items.isMasterEnabled()) {
					SoundPlaying.play(Sounds.pickup);
					// The value masterShift returns becomes GameControl.masterMode. While master
					// mode is disabled, a tap does nothing, not even play the sound.
					GameControl.masterMode = items.masterShift();
					updateItems();
				}
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d1);

		control.rushMenu.add(goalText.getRender());

	}

	protected void updateItems() {
		superItemAmount.setText("" + items.getSuperStars());

		superItem.setGrey(!items.isSuperStarUsePersistent());

		masterItem.hide(!items.isMasterEnabled());
		masterItem.setGrey(!items.masterMode);

		// The goal line stays empty until a best goal above 0 exists.
		if (Goal.bestGoalSoFar > 0)
			goalText.setText("Best Arcade Goal: " + Goal.bestGoalSoFar);
		else
			goalText.setText("");
	}

	/**
	 * Called from rushMenuShow after the group has been unhidden, so these hides override it.
	 * checkItems runs first so that visibility uses the current item state.
	 */
	public void rushShow() {
		items.checkItems();
		superItem.hide(!items.isAnySuperStar());
		superItemAmount.hide(!items.isAnySuperStar());

		updateItems();

	}

}
