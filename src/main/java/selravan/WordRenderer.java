package selravan;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** renders a text if text is not null and sets size of rect to the size of the text.
 */
public class WordRenderer implements Renderable {
    public BitmapFont bf;
    public RectangleCol rect = new RectangleCol();
    public StringBuilder text;
    public boolean visible;
    public Touchable touch = new Touchable(rect);
    @Override
    public void draw(SpriteBatch batch) {
        if (text != null) {
            GlyphLayout draw = bf.draw(batch, text, rect.x, rect.y + rect.height);
            rect.width = draw.width;
            rect.height = draw.height;
        }
    }
}
