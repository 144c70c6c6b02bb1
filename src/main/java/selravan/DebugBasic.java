/*
 * Holds one global flag for whether screenshots are being taken.
 */
package selravan;

public class DebugBasic {

	public  static boolean takingScreens = false;
}
