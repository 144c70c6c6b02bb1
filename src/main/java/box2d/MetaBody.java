/*
 * Wraps a Box2D body and stores itself as the body's user data, so code holding the Body can reach
 * the wrapper.
 */
package box2d;

import com.badlogic.gdx.physics.box2d.Body;

public class MetaBody {
	public Body body;
	public int type;
	
	public MetaBody(Body b){
		this.body=b;
		b.setUserData(this);
	}
}
