/*
 * Wraps a particle effect loaded from an internal file with an atlas and draws it. When a sprite
 * is attached, the effect follows that sprite's position.
 */
package selravan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EffectRenderer implements Renderable{
	
	
	public  ParticleEffect particleEffect = new ParticleEffect();

	public boolean visible = true;

	private Sprite sprite;
	
	public EffectRenderer (TextureAtlas atlas, String fileName) {
		super();
		particleEffect.load(Gdx.files.internal(fileName), atlas);

	}

	
	public void draw(SpriteBatch batch) {
		if (visible)
			{
			if (sprite != null)
				particleEffect.setPosition(sprite.getX(), sprite.getY());
			// The effect advances by the frame delta only inside this visible branch, so a hidden
			// effect does not advance.
			particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
			}
	}

	public void setPosition(float x, float y) {
		particleEffect.setPosition(x, y);
	}
	
	public void setScale(float s) {
		// Only the first emitter's X scale changes, spread 0.05 either side of s, e.g. 1 gives
		// 0.95 to 1.05.
		ParticleEmitter particleEmitter = particleEffect.getEmitters().get(0);
		ParticleEmitter.ScaledNumericValue scale = particleEmitter.getXScale();
	    scale.setLow(s-0.05f);
	    scale.setHigh(s+0.05f);
	}

	public void setSprite() {
		
	}

	public void setSprite(Sprite sprite2) {
		this.sprite = sprite2;
		
	}
	
	

}
