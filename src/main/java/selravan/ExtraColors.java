/*
 * Defines shared colour constants built from three tint levels.
 */
package selravan;

import com.badlogic.gdx.graphics.Color;

public class ExtraColors {
	/**
	 * These levels must be declared above the colours, because static fields initialise in text
	 * order.
	 */
	static float light = 0.8f;
	static float faint = 0.6f;
	static float weak = 0.3f;
	
	/**
	 * Unlike those below, these three can be reassigned; all of them are shared, mutable Color
	 * objects.
	 */
	public static Color lightGrey = new Color(light,light,light,1);
	public static Color faintGrey = new Color(faint,faint,faint,1);
	public static Color transparent1 = new Color(1,1,1,faint);
	
	
	public final static Color lightBlue = new Color(light,light,1,1);
	public final static Color lightGreen = new Color(light,1,light,1);
	public final static Color lightRed = new Color(1,light,light,1);
	
	public final static Color lemonGreen =  new Color(faint,1,weak,1);
	
	public final static Color faintRed = new Color(1,faint,faint,1);
	public final static Color faintBlue = new Color(faint,faint,1,1);
	public final static Color faintGreen = new Color(faint,1,faint,1);


	
	
}
