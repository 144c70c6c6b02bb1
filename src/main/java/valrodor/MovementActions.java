/*
 * Performs a jump by touching a point two units sideways and one unit up through the movement
 * module; setModule must come first.
 */
package valrodor;

import box2d.MetaUser;
import box2d.MovementModule;

import com.badlogic.gdx.math.Vector2;

public class MovementActions {
	private MetaUser user;
	MovementModule module;
	private int direction=1;
	private int jumpX = 2;
	private float jumpY = 1;
	
	MetaUser target;
	
	public void setModule(MovementModule module){
		this.user = module.getUser();
		this.module = module;
	}

	public void doAction(int who) {
		switch (who) {
			case ActionMaker.AJUMP:
				Vector2 position = user.body.getPosition();

				// A target picks the side toward it, otherwise the side alternates; at x=3 with a
				// target at x=0 the touch goes to x=1.
				if(target!=null){
					float otherX = target.body.getPosition().x;
					float myX = position.x;
					if(myX>otherX){
						direction= -1;
					}else{
						direction=1;
					}
					
				}
				
				
				
				module.touch(position.x+jumpX*direction,position.y+jumpY);
				direction*=-1;
				break;
		}
	}

	public void setTarget(MetaUser user) {
		this.target = user;
	}
}
