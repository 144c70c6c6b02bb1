/*
 * Recycles a fixed set of cloud sprites drifting across the screen. The constructor creates them
 * hidden and parked, and a timed callback that never ends periodically brings one off-screen cloud
 * back with a random size, height, angle and alpha.
 */
package main;

import Structure.TexturesReuse;

import box2d.WorldScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import selravan.SpriteRenderer;
import selravan.Timed;

public class Scenery {
	
	public Scenery(WorldScreen wS){
		screen = wS;
		TexturesReuse t = TexturesReuse.getInstance();
		
		for(int i=0;i<NCLOUDS;i++){
			SpriteRenderer cloud = new SpriteRenderer(t.findRegion("cloud"));
			Body box = screen.getBox(1, 1);
			box.getFixtureList().get(0).setSensor(true);
			cloud.setBody(box);
			cloud.setBoxDimension(3, 3);
			cloud.hide(true);
			
			box.setTransform(1000, 1000, 0);
			screen.renders.add(cloud);
			clouds.add(cloud);
		}
		wS.timeds.add(new Timed(){

			float cloudTime;
			public void setCallBack(TimedCallBack call) {
			}
			public boolean isOver() {
				return false;
			}
			
			public boolean isLoop() {
				return false;
			}

			public void timePass(float delta) {
				// The timer fires every 0.4 seconds, first on the opening tick because cloudTime
				// starts at 0, and respawns at most one cloud each time.
				cloudTime-=delta;
				if(cloudTime<=0){
					cloudTime = 0.4f;
					// respawn the first cloud that has left the screen
					for(int i=0;i<clouds.size;i++){
						SpriteRenderer c = clouds.get(i);
						if(!screen.onScreen(c.getBoxBody().getPosition(),0.1f,0.1f)){
							c.setBoxDimension(MathUtils.random(3.5f,10),MathUtils.random(3.5f,10));
							c.getBoxBody().setTransform(screen.widthM/2f-0.2f,MathUtils.random(screen.heightM),MathUtils.random(360));
							// The cloud re-enters near x = widthM/2 and moves along x at
							// cloudSpeed, which is -30 by default.
							c.getBoxBody().setLinearVelocity(cloudSpeed,0);
							c.setAlpha(MathUtils.random(0.5f, 1f));
							c.hide(false);
							break;
						}
					}
				}
			}
		});
	}
	/**
	 * Field initializers run before the constructor body, so clouds and NCLOUDS are ready even
	 * though they are declared below it.
	 */
	WorldScreen screen;
	Array<SpriteRenderer> clouds = new Array<>();
	int NCLOUDS = 5;
	public float cloudSpeed = -30;
}
