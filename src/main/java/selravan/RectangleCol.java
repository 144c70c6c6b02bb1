/*
 * Adds an integer contains test that includes all four edges of the Rectangle.
 */
package selravan;

import com.badlogic.gdx.math.Rectangle;

public class RectangleCol extends Rectangle {

	public boolean contains (int xP, int yP) {
		return xP >= x && xP <= x + width && yP >= y && yP <= y + height;
	}
	
	public String toString() {
		return super.toString();
	}
	
}
