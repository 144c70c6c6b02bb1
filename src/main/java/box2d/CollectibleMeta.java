/*
 * A sensor-body pickup that, once activated, registers its renderer and timed with the screen; the
 * timed deactivates it when it leaves the screen or when its fade ends after capture. setScreen
 * must precede activate, spawn or captured.
 */
package box2d;

import com.badlogic.gdx.physics.box2d.Body;

import selravan.Animatable;
import selravan.SpriteRenderer;
import selravan.Timed;

public class CollectibleMeta extends MetaBody {

	public boolean available;
	public int id;
	private boolean dying;
	private WorldScreen screen;
	public SpriteRenderer render;
	public Animatable spawn,fade;
	private Timed timed;

	public CollectibleMeta(Body b) {
		super(b);
		// Sensor fixtures report contacts without a collision response; the body needs at least
		// one fixture.
		b.getFixtureList().get(0).setSensor(true);
		timed = new Timed(){
			public void timePass(float delta) {
				if(!screen.onScreen(body.getPosition(),render.sprite.getWidth(),render.sprite.getHeight()))
					activate(false);
				if(dying && fade.isOver())activate(false);
			};
			@Override
			public void setCallBack(TimedCallBack call) {
			}
			@Override
			public boolean isOver() {
				return false;
			}
			@Override
			public boolean isLoop() {
				return false;
			}
		};
	}
	
	public void setScreen(WorldScreen screen) {
		this.screen =screen;
	}

	public void activate(boolean b) {
		dying=false;
		if(b){
			screen.renders.add(render);
			screen.timeds.add(timed);
		}else{
			screen.renders.remove(render);
			screen.timeds.remove(timed);			
		}
		render.hide(!b);
		body.setActive(b);
		// Deactivating marks it available for reuse by CollectibleCreator; either call resets
		// dying.
		available=!b;
	}

	public void spawn() {
		if(spawn!=null){
			if(!spawn.isBound())
				spawn.bind(screen);
			spawn.getFirstSpriteRend().setBody(body);
			spawn.start();
		}
	}
	
	public void captured() {
		render.invisible=true;
		//bind the fade
		if(fade!=null)
		{
			if(!fade.isBound())
			{
				fade.bind(screen);
				fade.getFirstSpriteRend().setBody(body);
			}
			fade.start();//wait for fade to end
			// While dying, canCollect is false and the timed waits for fade.isOver before
			// deactivating.
			dying=true;
		}
		else{
			activate(false);
		}
	}
	
	public boolean canCollect(){
		return !dying;
	}
}
