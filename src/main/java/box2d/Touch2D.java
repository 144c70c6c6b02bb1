package box2d;

import selravan.RectangleCol;
import selravan.SpriteRenderer;

/** Touch2D class used in defining the action to do when the body 
 * touch the rectangle, the usual form needs a {@link SpriteRenderer}*/
public class Touch2D {
	public static class TouchLis2D{
		public void touchUpDown(Touch2D touch2d) {}
		public void touchDownHit(Touch2D touch2d) {}
		public void touchUpDownOut(Touch2D touch2d) {}
		public void touchUp(Touch2D touch2d) {}
	}
	public static boolean multiTouchSupport = true;
	public RectangleCol rect;
	private boolean touchDown;
	public TouchLis2D lis;
	private long timeDownMillis;
	private int currentDownPointer, currentUpPointer;
	public boolean untouchable;
	public Touch2D(SpriteRenderer aim) {
		rect = aim.rect;
		aim.touch2D = this;
	}
	public Touch2D(RectangleCol rec) {
		rect = rec;
	}

	/** Call the touch down action to be verified by lis 
	 * @param x if x and y be from world it turns equal to rectangle in world screen
	 * @param y */
	public void touchDown(float x, float y) {
		if (rect.contains(x, y) && !untouchable) {
			lastX = x;
			lastY = y;
			touchDown = true;
			lis.touchDownHit(this);
		}
	}
	public boolean multiTouchProtection = false;
	private float lastX;
	private float lastY;
	public void touchUp(float x, float y) {
		// With multi-touch, only the pointer that pressed may release; other pointers are ignored.
		if (multiTouchSupport && !(currentDownPointer == currentUpPointer)) return;//if multi pointer, just down the same can up
		if (rect.contains(x, y) && !untouchable) {
			lastX = x;
			lastY = y;
			// touchDown is cleared here, so touchUp below fires only for releases outside the
			// rect.
			if (touchDown) {
				lis.touchUpDown(this);
				touchDown = false;
			}
		}else {
			if (touchDown) lis.touchUpDownOut(this);
		}
		if (touchDown && !untouchable) lis.touchUp(this);
		// With protection on, a release outside keeps touchDown set.
		if (!multiTouchProtection) touchDown = false;
		// Once the press ends, this lets the next trySetCurrentDownPointer take a new pointer.
		if (!touchDown) currentDownPointer = -1;
	}
	public void touchDragged(float x, float y){
		lastX = x;
		lastY = y;
	}
	public void trySetCurrentDownPointer(int pointer) {
		// Keeps the first pointer while a press is held.
		if (!touchDown) currentDownPointer = pointer;
	}
	public void setCurrentUpPointer(int pointer) {
		if (touchDown) currentUpPointer = pointer;
	}
	public float getLastX() {
		return lastX;
	}
	public float getLastY() {
		return lastY;
	}
}
