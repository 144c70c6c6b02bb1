/*
 * Builds a closing screen on its first show: a background stretched to the full screen, a title
 * image, a picture, a blinking menu button and a black hint line, each placed at a fraction of the
 * screen height. Touching the menu button sends the game back to the title through the
 * MainGameDragon passed to the constructor.
 */
package story;

import Structure.BasicScreen;
import Structure.TexturesReuse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import selravan.SpriteRenderer;
import selravan.TextWrapping;
import selravan.Touchable;

import main.MainGameDragon;

public class StoryContinuedScreen extends BasicScreen{

    private TexturesReuse instance;

    private final MainGameDragon mainGameDragon;
    public StoryContinuedScreen(MainGameDragon mainGameDragon){
        this.mainGameDragon = mainGameDragon;
    }

    @Override
    public void show() {
        // The null check on instance doubles as a build-once flag, so later calls to show skip
        // straight to super.show instead of adding the sprites again.
        if (instance == null) {
            instance = TexturesReuse.getInstance();
            SpriteRenderer back = this.addSpriteRendererCenterX("dragonrushback", 0);
            back.setPosition(0,0);
            // Only the background is resized to the whole window; the other sprites keep their own
            // size and are centred horizontally.
            back.sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            this.addSpriteRendererCenterX("tobecontinued", Gdx.graphics.getHeight()*0.83f);
            this.addSpriteRendererCenterX("continueimage", Gdx.graphics.getHeight() * 0.45f);
            SpriteRenderer menu = this.addSpriteRendererCenterX("menu", Gdx.graphics.getHeight()*0.15f);
            TextWrapping textWrapping = this.addCenterTextWrapping(Gdx.graphics.getHeight()*0.06f,"Meanwhile, try to reach goal 9 in Arcade Mode!", instance.getBitmapFont("smallfont") );
            textWrapping.sprite.setColor(Color.BLACK);
            this.addTouchLis(menu, new Touchable.TouchableListener() {
                @Override
                public void touched(Touchable touchable) {

                }

                // The return to the title is done in touchGo; touched does nothing.
                @Override
                public void touchGo(Touchable t) {
                    mainGameDragon.toTitle();
                }
            });
            this.blinkSprite(menu.sprite);
        }
        // Runs on every call, after the one-time build above.
        super.show();
    }


}
