/*
 * Pairs a text buffer with a WordSprite drawn through a SpriteRenderer, plus a separate Touchable
 * over the text bounds. Callers edit text, then refresh copies it into the sprite and recomputes
 * touchRect, since the sprite does not read the buffer by itself. bind registers the renderer with
 * a screen so it gets drawn.
 */
package selravan;

import Structure.BasicScreen;

import box2d.WorldScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class TextWrapping
{
    public StringNumber text = new StringNumber();
    public WordSprite sprite;
    private SpriteRenderer render;

    private RectangleCol touchRect;

    private Touchable touchable;

    public TextWrapping(BitmapFont font)
    {
        sprite = new WordSprite(font);
        render = new SpriteRenderer(sprite){
            @Override
            public void draw(SpriteBatch batch){
                super.draw(batch);
            }
        };

        touchRect = new RectangleCol();
        touchable = new Touchable(touchRect);
    }

    public void setPosition(float x, float y)
    {
        render.setPosition(x, y);
    }

    /**
     * Text hangs down from the sprite position, so the rectangle starts one text height below y
     * and moves left by half or all of the width for centre or right alignment.
     */
    public void refresh()
    {
        sprite.setText(text.getText());
        touchRect.x = sprite.getX();
        touchRect.y = sprite.getY()-sprite.getHeight();
        if (sprite.align == Align.center){
            touchRect.x -= sprite.getWidth() / 2;
        }
        if (sprite.align == Align.right){
            touchRect.x -= sprite.getWidth() ;
        }
        touchRect.width = sprite.getWidth();
        touchRect.height = sprite.getHeight();
    }

    public void show(boolean visible)
    {
        // Affects only the renderer's own Touchable, not the one returned by getTouch.
        render.invisible = !visible;
        render.touch.untouchable = !visible;
    }

    public void bind(BasicScreen screen)
    {
        if (screen instanceof WorldScreen)
        {
            WorldScreen w = (WorldScreen) screen;
            w.oldRenders.add(render);
        }
        else
        {
            screen.renders.add(render);
        }
    }

    /**
     * Blanking first means a shorter string leaves spaces rather than leftovers of the previous
     * text; the buffer keeps its length.
     */
    public void setText(String string)
    {
        text.allEmpty();
        text.insertText(0, string);
        refresh();
    }

    public void upRightScreen()
    {
        sprite.align = Align.right;
        // Right alignment makes the position the text's right edge, 5 pixels in from the top-right
        // corner.
        setPosition(Gdx.graphics.getWidth() - 5, Gdx.graphics.getHeight() - 5);
    }

    public void hide(boolean b)
    {
        render.hide(b);
        touchable.untouchable = b;
    }

    public Touchable getTouch()
    {
        // Refreshes first so the rectangle matches the current text.
        refresh();

        return touchable;
    }

    public void setTouchListener(Touchable.TouchableListener listener)
    {
        touchable.listener = listener;
    }

    /**
     * Empties the buffer only; the sprite shows the old text until refresh.
     */
    public void eraseText()
    {
        text.eraseText();
    }

    public SpriteRenderer getRender()
    {
        return render;
    }

    public float getHeight()
    {
        return sprite.layout.height;
    }

    public void setX(float x)
    {
        // Keeps the current y.
        render.setPosition(x, render.sprite.getY());
    }

    public void setY(float y)
    {
        render.setPosition(render.sprite.getX(), y);
    }
}
