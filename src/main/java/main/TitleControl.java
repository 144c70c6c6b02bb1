/*
 * Builds the title screen once as a Box2D world scene with a background, sun, scenery, title art
 * and two menus of tappable sprites. The regular menu holds scores, start and shop. Start swaps to
 * a second "rush" menu holding arcade, story start, story continue and back. Every button is a
 * Touch2D registered on one shared input processor, and rushMenuShow toggles which menu group is
 * visible. TitleControlItems and TitleControlRushies are built at the end of setup from this
 * object's worldScreen, input and rushMenu, so they must come after those exist. Later show()
 * calls only reattach the existing screen, save game data and reset to the regular menu.
 */
package main;

import Structure.TexturesReuse;

import box2d.Box2DInputProcessor;
import box2d.Touch2D;
import box2d.WorldScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import selravan.AnimationFactory;
import selravan.SoundPlaying;
import selravan.SpriteRenderer;

import reusable.Sounds;

import lanvilor.StoryMaster;

public class TitleControl {

	/**
	 * Null until the first show(), and that null check is what makes show() build the scene only
	 * once. The two helper classes read it from here while they are constructed.
	 */
	WorldScreen worldScreen;
	private final MainGameDragon mainGameDragon;
	public Box2DInputProcessor input;
	/**
	 * Holds the scores, start and shop buttons, which rushMenuShow and showRegular hide or show as
	 * one group.
	 */
	private Array<SpriteRenderer> regularMenu;
	/**
	 * Holds the arcade, story and back buttons. TitleControlItems appends its own widgets to this
	 * list, so it must exist before that class is constructed.
	 */
	public Array<SpriteRenderer> rushMenu;
	private SpriteRenderer storyContinue;
	private TitleControlItems titleControlItems;
	private TitleControlRushies rushiesLogic;

	public TitleControl(MainGameDragon mainGame) {
		this.mainGameDragon = mainGame;
	}

	public void show() {
		// Only the first call builds the scene. Later calls reuse it, so every touch handler below
		// is added to input exactly once.
		if (worldScreen == null) {

			regularMenu = new Array<SpriteRenderer>();

			worldScreen = new WorldScreen();
			worldScreen.gravity = 0;
			worldScreen.heightM = 24;
			// World width follows the screen's aspect ratio at a fixed height of 24 units. For
			// example, an 800x480 screen gives 800 * 24 / 480 = 40 units.
			worldScreen.widthM = Gdx.graphics.getWidth() * worldScreen.heightM / Gdx.graphics.getHeight();

			SpriteRenderer back = new SpriteRenderer(TexturesReuse.getInstance().findRegion("dragonrushback"));
			back.setBoxDimension(worldScreen.widthM, worldScreen.heightM);
			// Sized to the whole world box and starting at x = -widthM/2, the background spans the
			// world width centred on x = 0. Other elements use -widthM/2 as their left edge.
			back.setPosition(-worldScreen.widthM / 2, 0);
			worldScreen.renders.add(back);

			mainGameDragon.setScreen(worldScreen);

			SpriteRenderer sun = new SpriteRenderer(TexturesReuse.getInstance().findRegion("sun"));
			sun.setBoxDimension(23, 23);
			sun.setPosition(worldScreen.widthM / 2 - 12, worldScreen.heightM - 12);
			worldScreen.renders.add(sun);

			Scenery scenery = new Scenery(worldScreen);
			scenery.cloudSpeed = -4;

			// Title image

			SpriteRenderer hero = worldScreen.addSpriteRendererCenterX("titleimage", 0);
			hero.setPosition(-worldScreen.widthM / 2, 0);
			hero.setBoxDimension(9.2f, 15.4f);

			// Created before any button is made, because this method, createRushMenu and both
			// helper constructors all register their handlers on it.
			input = new Box2DInputProcessor(worldScreen.camera);

			SpriteRenderer titleAura = worldScreen.addSpriteRendererCenterX("titleaura", 0);
			titleAura.setTextureRegionBox(TexturesReuse.getInstance().findRegion("titleaura"), GameControl.worldRatio);
			titleAura.setPosition(-worldScreen.widthM / 2, 7.2f);
			worldScreen.applyAnimation(titleAura.sprite, AnimationFactory.loopScaleColorAlpha(0.3f));

			// Start game

			SpriteRenderer startGame = worldScreen.addSpriteRendererCenterX("startgame", 0);
			startGame.setPosition(-3, worldScreen.heightM / 2);
			startGame.setTextureRegionBox(TexturesReuse.getInstance().findRegion("startgame"), GameControl.worldRatio);

			Touch2D touch2d = new Touch2D(startGame);
			touch2d.lis = new Touch2D.TouchLis2D() {
				@Override
				public void touchUpDown(Touch2D touch2d) {
					SoundPlaying.play(Sounds.pickup);
					// Opens the rush menu rather than starting a match.
					rushMenuShow(true);
					super.touchUpDown(touch2d);
				}
			};
			input.addTouch2D(touch2d);

			// Scores

			SpriteRenderer scores = worldScreen.addSpriteRendererCenterX("scores", 0);
			scores.setPosition(-2, worldScreen.heightM / 2 - 6);
			scores.setTextureRegionBox(TexturesReuse.getInstance().findRegion("scores"), GameControl.worldRatio);

			Touch2D touch2d_scores = new Touch2D(scores);
			touch2d_scores.lis = new Touch2D.TouchLis2D() {
				@Override
				public void touchUpDown(Touch2D touch2d) {
					SoundPlaying.play(Sounds.pickup);
					MainGameDragon.scoreLoop.showLeaderBoard(0);
					super.touchUpDown(touch2d);
				}
			};
			input.addTouch2D(touch2d_scores);

			regularMenu.add(scores);
			worldScreen.blinkSprite(scores.sprite);

			// Rush Menu

			createRushMenu();

			// END OF RUSH MENU

			regularMenu.add(startGame);

			worldScreen.blinkSprite(startGame.sprite);

			// Shop

			SpriteRenderer shop = worldScreen.addSpriteRendererCenterX("shop", 0);
			shop.setPosition(-worldScreen.widthM / 2, 0);
			shop.setTextureRegionBox(TexturesReuse.getInstance().findRegion("shop"), GameControl.worldRatio);

			Touch2D touch2d_shop = new Touch2D(shop);
			touch2d_shop.lis = new Touch2D.TouchLis2D() {
				@Override
				public void touchUpDown(Touch2D touch2d) {
					SoundPlaying.play(Sounds.pickup);
					MainGameDragon.tapJoy.showGoods();
					super.touchUpDown(touch2d);
				}
			};
			input.addTouch2D(touch2d_shop);

			regularMenu.add(shop);

			worldScreen.blinkSprite(shop.sprite);

			// Items

			titleControlItems = new TitleControlItems(this);

			// Both helpers are built only after createRushMenu has filled rushMenu and input
			// exists, because their constructors read those fields and append to them.
			rushiesLogic = new TitleControlRushies(this);

		} else {
			mainGameDragon.setScreen(worldScreen);
		}
		// Runs on every show, the first one included.
		mainGameDragon.saveGameData();

		// Each show starts on the regular menu. On the first call this also hides the rush buttons
		// and item widgets that were just created.
		rushMenuShow(false);

		// Input goes to these handlers only after setup finishes, so no tap can reach
		// rushMenuShow(true) before titleControlItems exists.
		Gdx.input.setInputProcessor(input);

	}

	/**
	 * With b true the rush menu shows and the regular menu hides; with b false it is the reverse.
	 * The per-item calls run after the group hide so they override it. If StoryMaster.currentSave
	 * is -1, the continue button stays hidden while the rest of the rush menu shows, and rushShow
	 * can hide item widgets again.
	 */
	protected void rushMenuShow(boolean b) {
		SpriteRenderer.hide(rushMenu, !b);
		SpriteRenderer.hide(regularMenu, b);

		if (b)
			storyContinue.hide(StoryMaster.currentSave == -1);

		if (b)
			titleControlItems.rushShow();

	}

	/**
	 * Toggles only the regular menu and leaves the rush menu as it is. TitleControlRushies uses
	 * this when its panel opens and closes.
	 */
	protected void showRegular(boolean b) {
		SpriteRenderer.hide(regularMenu, !b);
	}

	/**
	 * Needs worldScreen and input to exist already, because every button registers on input.
	 */
	private void createRushMenu() {

		rushMenu = new Array<SpriteRenderer>();

		// Arcade

		SpriteRenderer arcade = worldScreen.addSpriteRendererCenterX("arcade", 0);
		arcade.setPosition(-3, worldScreen.heightM / 2 + 2.5f);
		arcade.setTextureRegionBox(TexturesReuse.getInstance().findRegion("arcade"), GameControl.worldRatio);

		Touch2D touch2d_arcade = new Touch2D(arcade);
		touch2d_arcade.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				MatchConfig.arcadeMode();
				// Arcade settings are applied through MatchConfig before the match starts.
				mainGameDragon.startMatch();
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d_arcade);

		// Story continue

		storyContinue = worldScreen.addSpriteRendererCenterX("continuestory", 0);
		storyContinue.setTextureRegionBox(TexturesReuse.getInstance().findRegion("continuestory"),
				GameControl.worldRatio);
		// Each story button sits below the one above it by 0.8 of its own height, so neighbouring
		// buttons overlap by a fifth. With heightM 24 the arcade button is at y 14.5, so a
		// continue button 3 units high lands at 14.5 - 2.4 = 12.1.
		storyContinue.setPosition(-3, arcade.sprite.getY() - storyContinue.sprite.getHeight() * 0.8f);

		Touch2D touch2d_continue = new Touch2D(storyContinue);
		touch2d_continue.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				mainGameDragon.storyLoad();
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d_continue);

		// Story start

		SpriteRenderer storyStart = worldScreen.addSpriteRendererCenterX("startstory", 0);
		storyStart.setTextureRegionBox(TexturesReuse.getInstance().findRegion("startstory"), GameControl.worldRatio);
		storyStart.setPosition(-3, storyContinue.sprite.getY() - storyStart.sprite.getHeight() * 0.8f);

		Touch2D touch2d_start = new Touch2D(storyStart);
		touch2d_start.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				mainGameDragon.storyStart();
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d_start);

		// Back

		SpriteRenderer back = worldScreen.addSpriteRendererCenterX("startstory", 0);
		back.setPosition(-worldScreen.widthM / 2, 0);
		back.setTextureRegionBox(TexturesReuse.getInstance().findRegion("back"), GameControl.worldRatio);

		Touch2D touch2d_back = new Touch2D(back);
		touch2d_back.lis = new Touch2D.TouchLis2D() {
			@Override
			public void touchUpDown(Touch2D touch2d) {
				SoundPlaying.play(Sounds.pickup);
				// Back returns to the regular menu.
				rushMenuShow(false);
				super.touchUpDown(touch2d);
			}
		};
		input.addTouch2D(touch2d_back);

		// END OF ADDING

		rushMenu.add(storyStart);
		rushMenu.add(storyContinue);
		rushMenu.add(back);
		rushMenu.add(arcade);
		worldScreen.blinkSprite(rushMenu);

	}

}
