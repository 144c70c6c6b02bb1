/*
 * Type tags stored in MetaBody.type; MetaUser sets METAUSER in its constructor.
 */
package box2d;

public class BoxConstants {
	//TYPES
	public static final int METAUSER=0;
	public static final int METAPROJ=1;
}
