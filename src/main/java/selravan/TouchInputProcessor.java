package selravan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import java.util.ArrayList;

/**
 * Informs all the touch listeners when a touch occurs and changes the coordinates to match the ones in libgdx
 */
public class TouchInputProcessor extends InputAdapter {

    public ArrayList<TouchListener> touchs = new ArrayList<TouchListener>();

    /**
     * Returns true so the events are treated as handled.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Screen input has y measured from the top, and drawing measures it from the bottom. For
        // example, with height 480, y 30 becomes 450.
        int height = Gdx.graphics.getHeight();
        y = height - y;
        for (int i = 0; i < touchs.size(); i++) {
            touchs.get(i).touchDown(x, y);
        }
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        int height = Gdx.graphics.getHeight();
        y = height - y;
        for (int i = 0; i < touchs.size(); i++) {
            touchs.get(i).touchUp(x, y);
        }
        return true;
    }


}
