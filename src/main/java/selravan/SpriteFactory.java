/*
 * Pools Sprite objects; free copies a blank Sprite over each returned one, so a reused sprite
 * carries no earlier texture or transform.
 */
package selravan;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

public class SpriteFactory {

	static Sprite empty = new Sprite();

	static Pool<Sprite> pool = new Pool<Sprite>(){

		@Override
		protected Sprite newObject() {
			return new Sprite();
		}
		
	};
	
	public static void free(Sprite s)
	{
		s.set(empty);
		pool.free(s);
	}

	public static Sprite get() {
		return pool.obtain();		
	}
	
	
}
