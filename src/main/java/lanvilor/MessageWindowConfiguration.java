/*
 * Plain holder for a message window sprite and its text placement.
 */
package lanvilor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class MessageWindowConfiguration
{

	public Sprite sprite;
	public float xText,yText;
	public float xTextName=-1, yTextName=-1;
	public float textWidth=-1;
}
