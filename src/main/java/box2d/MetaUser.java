/*
 * A fighter built around a box body from the screen, with one sprite renderer following that body.
 * apply switches the renderer to a RenderDefinition and records it, and toDefaultFrom restores the
 * default only while that definition is still current. bind and unbind add or remove the renderer
 * and a per-frame timed and forward to each attached BattleBindable; MetaUserFactory pools on the
 * free flag.
 */
package box2d;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import selravan.SpriteRenderer;
import selravan.Timed;
import selravan.TimedAbstract;

public class MetaUser extends MetaBody {
	public int team;
	WorldScreen screen;
	SpriteRenderer mainRender;
	RenderDefinition defaultDefinion;
	private boolean renderFollowSpeedAngle;
	private RenderDefinition lastRender;
	Array<BattleControl.BattleBindable> binds = new Array<BattleControl.BattleBindable>();
	private Timed timed;
	private BattleControl battleControl;

	public MetaUser(Body b) {
		super(b);
		type = BoxConstants.METAUSER;
		mainRender = new SpriteRenderer(new Sprite());
		mainRender.setBody(b);
		
		timed = new TimedAbstract(){
			@Override
			public void timePass(float delta) {
				MetaUser.this.passTime();
			}
		};
	}
	protected void passTime() {
		// Vector2.angle gives degrees, so the sprite points along the direction of travel.
		if(renderFollowSpeedAngle){
			mainRender.sprite.setRotation(body.getLinearVelocity().angle());
		}
	}
	
	public void setDefaultDefinion(RenderDefinition def){
		defaultDefinion=def;
		apply(def);
	}
	public void apply(RenderDefinition rD) {
		lastRender = rD;
		mainRender.setTextureRegion(rD.region);
		mainRender.setBoxDimension(rD.width,rD.height);
		// Sets the flip when the definition asks for it and x velocity is zero or negative.
		if(rD.horizontalSpeedFlip)if(body.getLinearVelocity().x<=0)mainRender.setFlipHorizontal(true);
		if(rD.followSpeedAngle){
			renderFollowSpeedAngle=true;
			mainRender.setFixBoxRotate();
		}else{
			renderFollowSpeedAngle=false;
			mainRender.setFixBoxRotate(false);
		}
	}
	public void setScreen(WorldScreen screen) {
		this.screen = screen;
	}

	public static MetaUser get(BattleControl con, float hitWidth, float hitHeight) {
		 WorldScreen screen = con.getScreen();
		Body box = screen.getBox(hitWidth, hitHeight);
		MetaUser mu = new MetaUser(box);
		
		mu.setScreen(screen);
		mu.battleControl=con;
		return mu;
	}
	/**
	 * Removes before adding so repeated binds keep a single entry of each; get already sets the
	 * screen and control this needs.
	 */
	public void bind() {
		screen.renders.remove(mainRender);
		screen.timeds.remove(timed);
		screen.renders.add(mainRender);
		screen.timeds.add(timed);
		for (int i = 0; i < binds.size; i++) {
			binds.get(i).bind(battleControl,true);
		}
	}
	public void unbind() {
		screen.renders.remove(mainRender);
		screen.timeds.remove(timed);
		for (int i = 0; i < binds.size; i++) {
			binds.get(i).bind(battleControl,false);
		}
	}
	boolean free;
	public boolean isFree() {
		return free;
	}
	public void setFree(boolean b) {
		this.free=b;
	}
	/**
	 * Identity check: a definition applied later by other code is left in place.
	 */
	public void toDefaultFrom(RenderDefinition rent) {
		if(lastRender==rent)
			apply(defaultDefinion);
	}
	public void addBind(BattleControl.BattleBindable bind) {
		binds.add(bind);
	}


}
