package selravan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

/**
 * A Sprite that draws text through a font cache. Width and height come from the text bounds.
 */
public class WordSprite extends Sprite {
    /**
     * One pool per font, so a reused sprite always has a cache for the requested font.
     */
    static ObjectMap<BitmapFont, Pool<WordSprite>> pools = new ObjectMap<BitmapFont, Pool<WordSprite>>();
    public BitmapFontCache bfc;

    public RectangleCol rect = new RectangleCol();

    public BitmapFont.HAlignment align;

    public WordSprite(BitmapFont bf) {
        bfc = new BitmapFontCache(bf);
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {
        // Colour and position are copied into the cache on every draw, so Sprite setters take
        // effect.
        bfc.setColor(getColor());
        bfc.setPosition(getX(), getY());
        bfc.draw(spriteBatch);
    }

    @Override
    public float getWidth() {
        return bfc.getBounds().width;
    }

    @Override
    public float getHeight() {
        return bfc.getBounds().height;
    }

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


    /**
     * Resets the colour to white for reuse. The sprite returns to a pool only if one exists for
     * its font.
     */
    public void free() {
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
     * Without an alignment the text starts at x. Alignment with zero width centres or right-aligns
     * the text on x.
     */
    public void setText(CharSequence text) {
        if (align == null)
            bfc.setText(text, 0, 0);
        else
            bfc.setMultiLineText(text, 0, 0, 0, align);
        updateRect();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        updateRect();
    }

    /**
     * y is the text's top edge, so the rect starts one text height below it. x shifts left by half
     * or full width for CENTER or RIGHT.
     */
    private void updateRect() {
        BitmapFont.TextBounds bounds = bfc.getBounds();
        float rx = getX();
        float ry = getY();
        ry -= bounds.height;
        if (align == BitmapFont.HAlignment.CENTER) {
            rx -= bounds.width / 2;
        }
        if (align == BitmapFont.HAlignment.RIGHT) {
            rx -= bounds.width ;
        }
        rect.set(rx, ry, bounds.width, bounds.height);
    }

    public void setWrappedText(CharSequence text, int maxWidth) {
        if (align == null)
            bfc.setWrappedText(text, 0, 0, maxWidth);
        else
            bfc.setWrappedText(text, 0, 0, maxWidth, align);
    }
}
