/*
 * Runs as the libGDX game root: create scales the display against a 960x720 design size and shows
 * the loading screen, and loadEverything builds sounds, saved preferences, the match and story
 * controllers, then binds back-key handlers and shows the title. The remaining methods move
 * between the title, match, game-over, story and to-be-continued screens. The static integration
 * handles are shared with other screens, and tapJoy and lead are null-checked before use.
 */
package main;

import Structure.BasicScreen;
import Structure.TexturesReuse;

import box2d.Touch2D;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import integration.AppBilling;
import integration.LeadboltEmpty;
import integration.ScoreLoopEmpty;
import integration.TapJoyEmpty;

import selravan.ScreenUtily;
import selravan.SoundPlaying;

import reusable.Sounds;

import story.Debug;
import story.StoryContinuedScreen;
import story.StoryControl;

import lanvilor.StoryMaster;

public class MainGameDragon extends Game {

	public static final float DEFAULTHEIGHT = 720;
	public static final float DEFAULTWIDTH = 960;
	private Persistence pref;
	
	LoadingScreen loadScreen = new LoadingScreen(this);
	private GameControl control;
	OverScreen over= new OverScreen(this);
	TitleControl title= new TitleControl(this);
	StoryControl story;
	StoryContinuedScreen toBeContinu = new StoryContinuedScreen(this);
	static public AppBilling billing;
	public static LeadboltEmpty lead;
	public static ScoreLoopEmpty scoreLoop;
	public static TapJoyEmpty tapJoy;
	
	public MainGameDragon() {
	    super();
	}
	
	@Override
	public void create () {


		// Scale factors are relative to the design size, so on a 1920x1080 display scaleX is 2 and
		// scaleY is 1.5, and the two axes can differ.
		float scaleX= Gdx.graphics.getWidth()/DEFAULTWIDTH;
		float scaleY= Gdx.graphics.getHeight()/DEFAULTHEIGHT;

		ScreenUtily.setScale(scaleX, scaleY);
		ScreenUtily.multiplyTextScale(3);
		setScreen(loadScreen);
	}

	public void loadEverything() {
		if(tapJoy!=null)
		tapJoy.loadAd();
		Touch2D.multiTouchSupport=false;
		Sounds.loadResources();
		pref=new Persistence(Gdx.app.getPreferences("PREF"));
		control= new GameControl(this);
		story= new StoryControl();
		story.load(this);
		// Saved data loads after the controllers exist, and the debug skip below runs after it, so
		// it overrides the stored story progress with 11.
		pref.load();
		if(Debug.STORYSKIP)
			StoryMaster.currentSave=11;
		Gdx.input.setCatchBackKey(true);
		BasicScreen.BackPressListener backEndGame= new BasicScreen.BackPressListener(){
			@Override
			public boolean backPress() {
				Gdx.app.exit();
				return true;	
			}};
			
		
		// Stored in the public field so other screens can reuse it, and it stays null until this
		// method runs.
		backTitleGame= new BasicScreen.BackPressListener(){
			@Override
			public boolean backPress() {
				SoundPlaying.pause();
				toTitle();
				return true;	
			}};
			
		BasicScreen.BackPressListener backStoryGame= new BasicScreen.BackPressListener(){
			@Override
			public boolean backPress() {
				story.reset();
				toTitle();
				return true;	
			}};
			
		toBeContinu.backListener=backTitleGame;
			
		title.show();
		title.input.backListener=backEndGame;
		story.storyScreen.backListener=backStoryGame;
	}

	  
	@Override
	public void dispose(){
		// Saving comes before textures and sounds are freed, and saveGameData skips it when
		// loadEverything never created the preferences.
		saveGameData();
		TexturesReuse.freeAll();
		Sounds.freeResources();
		super.dispose();
	}

	public void saveGameData() {
		if(pref!=null){
			pref.save();
		}
	}

	public void startMatch(){
		SoundPlaying.play(Sounds.mainSong);
		// For ENEMYDEATH neither branch runs, so Goal keeps whatever setup it already had.
		if(MatchConfig.type==MatchConfig.ARCADE){
			Goal.arcadeMode();
		}
		if(MatchConfig.type==MatchConfig.SINGLEGOAL){
			Goal.singleGoal(MatchConfig.customTimeGoal);
		}
		control.show();
	}
	public void toOver() {
		SoundPlaying.pause();
		setScreen(over);
		
	}

	public void matchWon() {
		SoundPlaying.pause();
		story.matchWon();
	}

	public void storyStart() {
		story.begin();
		story.show();
		
	}

	public void storyLoad() {
		story.loadGame();
	}
	public void toTitle(){
		title.show();
	}

	public void toBeContinued() {
		setScreen(toBeContinu);
		
	}
	public BasicScreen.BackPressListener backTitleGame;
}
