/*
 * Owns the battle's WorldScreen and input processor, builds fighters whose bodies come from that
 * screen, and hands timeds, touches and projectiles to it. initializeScreen must run before show
 * or add2dTouch, because only it creates the input processor that both use; the screen itself
 * exists from construction.
 */
package box2d;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import selravan.Timed;

public class BattleControl {
	public Box2DInputProcessor input;
	private final Game game;
	public WorldScreen screen;
	private Projectiles projs;
	
	public BattleControl(Game game) {
		this.game = game;
		this.screen = new WorldScreen();
		
	}
	
	public WorldScreen getScreen() {
		return screen;
	}
	
	public MetaUser makeFighter(float hitW, float hitH){
		return MetaUser.get(this, hitW, hitH);
	}

	public void show() {
		game.setScreen(screen);
		Gdx.input.setInputProcessor(input);
	}

	public void initializeScreen() {
		screen.initialize();
		
		input = new Box2DInputProcessor(screen.camera);
	}

	/**
	 * Removing first means adding a touch that is already registered leaves one entry rather than
	 * two.
	 */
	public void add2dTouch(Touch2D touch) {
		input.removeTouch2D(touch);
		input.addTouch2D(touch);
	}

	public void remove2dTouch(Touch2D touch) {
		input.removeTouch2D(touch);
	}

	public void addRemoveTimed(Timed timed, boolean b) {
		if(b) screen.timeds.add(timed);
		else screen.timeds.remove(timed);
	}


	public MetaUser makeFighter(float hitWidth, float hitHeight, String file,
			float width, float height) {
		MetaUser fi = makeFighter(hitWidth, hitHeight);
		fi.setDefaultDefinion(new RenderDefinition(file, width, height));
		return fi;
	}

	public MetaUser makeFighter(float hitWidth, float hitHeight, TextureRegion reg,
			float width, float height) {
		MetaUser fi = makeFighter(hitWidth, hitHeight);
		fi.setDefaultDefinion(new RenderDefinition(reg, width, height));
		return fi;
	}

	/**
	 * getProjs returns null until this has been called.
	 */
	public void createProjectiles(Projectiles.ProjectilesImplementation projectilImp) {
		projs = new Projectiles(screen,projectilImp);
	}
	
	public Projectiles getProjs() {
		return projs;
	}
	
	/**
	 * Base hook that does nothing; subclasses attach their own state when a fighter binds with
	 * true and detach it when it unbinds with false.
	 */
	public static class BattleBindable{
		public void bind(BattleControl control,boolean bind){};
	}
	
}
