/*
 * A Sprite that draws text through a BitmapFontCache instead of a texture, taking its width and
 * height from the last text layout. setText, setWrappedText and setPosition each recompute rect,
 * the text bounds placed below the position and shifted for alignment. Instances can be shared
 * through per-font pools via obtain and free.
 */
package selravan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

public class WordSprite extends Sprite {
    static ObjectMap<BitmapFont, Pool<WordSprite>> pools = new ObjectMap<BitmapFont, Pool<WordSprite>>();
    public BitmapFontCache bfc;

    public RectangleCol rect = new RectangleCol();

    public int align = Align.left;

    /**
     * The layout of the text last set; its width and height are the text bounds.
     */
    public GlyphLayout layout = new GlyphLayout();

    public WordSprite(BitmapFont bf) {
        bfc = new BitmapFontCache(bf);
    }

    @Override
    public void draw(Batch spriteBatch) {
        // The sprite colour is pushed into the cache on every draw, so setColor and alpha changes
        // reach the text.
        bfc.setColor(getColor());
        bfc.setColors(getColor());
        bfc.setPosition(getX(), getY());
        bfc.draw(spriteBatch);
    }

    @Override
    public float getWidth() {
        return layout.width;
    }

    @Override
    public float getHeight() {
        return layout.height;
    }

    /**
     * Creates a pool for a font on first use and reuses it for later calls with the same font.
     */
    public static WordSprite obtain(final BitmapFont bf) {
        Pool<WordSprite> pool;
        if (pools.containsKey(bf)) {
            pool = pools.get(bf);
        } else {
            pool = new Pool<WordSprite>() {
                @Override
                protected WordSprite newObject() {
                    return new WordSprite(bf);
                }
            };
            pools.put(bf, pool);
        }

        return pool.obtain();
    }


    public void free() {
        // Resets the tint so a reused instance starts white.
        setColor(Color.WHITE);
        Pool<WordSprite> pool = null;
        if (pools.containsKey(bfc.getFont())) {
            pool = pools.get(bfc.getFont());
        }
        if (pool != null) {
            pool.free(this);
        }

    }

    /**
     * With left alignment the text starts at x. Alignment with zero width centres or right-aligns
     * the text on x.
     */
    public void setText(CharSequence text) {
        // Width 0 with wrapping off lays the text out on one line.
        layout = bfc.setText(text, 0, 0, 0, align, false);
        updateRect();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        updateRect();
    }

    private void updateRect() {
        GlyphLayout bounds = layout;
        float rx = getX();
        float ry = getY();
        // Example: centre alignment with text 100 wide and 20 high at (200, 300) gives rect (150,
        // 280, 100, 20).
        ry -= bounds.height;
        if (align == Align.center) {
            rx -= bounds.width / 2;
        }
        if (align == Align.right) {
            rx -= bounds.width ;
        }
        rect.set(rx, ry, bounds.width, bounds.height);
    }

    public void setWrappedText(CharSequence text, int maxWidth) {
        // Lines break at maxWidth, and alignment applies within that width.
        layout = bfc.setText(text, 0, 0, maxWidth, align, true);
        updateRect();
    }
}
