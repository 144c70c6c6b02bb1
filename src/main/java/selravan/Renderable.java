/*
 * Declares the single draw method, which EffectRenderer implements.
 */
package selravan;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Renderable {

	
	public abstract void draw(SpriteBatch batch);
}
