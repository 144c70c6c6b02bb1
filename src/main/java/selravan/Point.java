/*
 * Provides integer grid points: shared constants for unit and double-step directions, plus a pool
 * that creates new points through the private constructor.
 */
package selravan;

import com.badlogic.gdx.utils.Pool;

public class Point {
	
	public int x,y;
	private Point() {
		super();
	}
	
	/**
	 * These constants are shared instances, so writing to their fields changes them for every
	 * user.
	 */
	public static Point diag1;
	public static Point diag2;
	public static Point diag3;
	public static Point diag4;
	public static Point left;
	public static Point right;
	public static Point up;
	public static Point down;
	public static Point up2;
	public static Point down2;
	public static Point left2;
	public static Point right2;
	
	public static Pool<Point> pool;
	
	static {
		diag1 =new Point();
		diag1.x = 1;
		diag1.y =1;
		diag2 =new Point();
		diag2.x = -1;
		diag2.y =1;
		diag3 =new Point();
		diag3.x = 1;
		diag3.y =-1;
		diag4 =new Point();
		diag4.x = -1;
		diag4.y =-1;
		left = new Point();
		left.x =-1;
		right = new Point();
		right.x =1;
		up = new Point();
		up.y =1;
		down = new Point();
		down.y =-1;
		up2 = new Point();
		up2.y =2;
		down2 = new Point();
		down2.y =-2;
		left2 = new Point();
		left2.x =-2;
		right2 = new Point();
		right2.x =2;
		 // This anonymous subclass is nested inside Point, so it can call the private constructor.
		 pool = new Pool<Point>() {
			 protected Point newObject() {
				 return new Point();
			 }
		 };
	}
	
}
