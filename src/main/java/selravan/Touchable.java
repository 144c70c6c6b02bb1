/*
 * Turns raw touch events into listener calls for one rectangle. touched fires on any touch inside
 * it, while touchGo fires only when a press began inside and is released inside. untouchable
 * suppresses all three events.
 */
package selravan;

import com.badlogic.gdx.Gdx;

/**
 * If the touchlistener has been adds touching will be checked
 * within the rect of this class. changes accordingly to touching this rect - eg boolean has been touched.
 */
public class Touchable implements TouchListener {
    public TouchableListener listener;
    public boolean untouchable;
    public RectangleCol rect;

    private boolean pressed;

    public Touchable(RectangleCol rect) {
        this.rect = rect;
    }

    @Override
    public void touch(int mouseX, int mouseY) {
        if (!untouchable) {
            if (rect.contains(mouseX, mouseY) && listener != null) {
                listener.touched(this);
            }
        }
    }

    @Override
    public void touchUp(int mouseX, int mouseY) {
        if (!untouchable) {
            if (rect.contains(mouseX, mouseY) && pressed && listener != null) {
                listener.touchGo(this);
            }
        }
    }

    /**
     * Each press resets the flag, so a press outside cancels an earlier one; while untouchable the
     * flag keeps its old value.
     */
    @Override
    public void touchDown(int mouseX, int mouseY) {
        if (!untouchable) {
            pressed = false;
            if (rect.contains(mouseX, mouseY)) {
                pressed = true;
            }
        }
    }

    /**
     * Sized to the screen's width and height.
     */
    public static Touchable getWholeScreen() {
        RectangleCol rec = new RectangleCol();
        rec.width = Gdx.graphics.getWidth();
        rec.height = Gdx.graphics.getHeight();
        return new Touchable(rec);
    }

    public static interface TouchableListener {
        public void touchGo(Touchable touchable);
        public void touched(Touchable touchable);
    }
}
