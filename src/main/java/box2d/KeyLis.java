/*
 * No-op key callbacks; subclasses registered through addKey override them to receive every key up
 * and down.
 */
package box2d;

public class KeyLis {
	public void keyUp(int keycode){}
	public void keyDown(int keycode){}
}
