/*
 * Draws a list of child renderers as one group. When applyAlpha is set, each child takes the group
 * sprite's alpha unless that child opts out.
 */
package selravan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

public class GroupSpriteRenderer extends SpriteRenderer {

	public Array<SpriteRenderer> renderers = new Array<SpriteRenderer>();
	public boolean applyAlpha;
	
	public GroupSpriteRenderer() {
		// The group's own sprite is not drawn; it only carries the colour whose alpha is shared.
		sprite = new Sprite();
	}

	
	public void draw(SpriteBatch batch) {
		
		if (!invisible) {
			for (int i = 0; i<renderers.size; i++) {
				Color color = renderers.get(i).sprite.getColor();
				if (!renderers.get(i).noColorChangeGroup && applyAlpha)
					color.a = sprite.getColor().a;
				// A colour read through getColor has to be set back before a change to it takes
				// effect.
				renderers.get(i).sprite.setColor(color);
				renderers.get(i).draw(batch);
			}
		}
	}


	public void add(SpriteRenderer renderer) {
		renderers.add(renderer);
		
	}


	public void remove(SpriteRenderer renderer) {
		// Removes the first match by identity; add accepts duplicates.
		renderers.removeValue(renderer, true);
		
	}
	
	
	
}
