/*
 * Describes how something is drawn: a texture region and its render size in world units. The size
 * is either given directly or derived from the region's pixel size.
 */
package box2d;

import Structure.TexturesReuse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RenderDefinition {
	TextureRegion region;
	public float width;
	public float height;
	public RenderDefinition(String regionName, float renderW, float renderH) {
		width = renderW;
		height = renderH;
		region = TexturesReuse.getInstance().findRegion(regionName);
	}
	public RenderDefinition(TextureRegion region, float renderW, float renderH) {
		width = renderW;
		height = renderH;
		this.region = region;
	}
	/**
	 * The size is the pixel size divided by worldratio, so a 64-pixel-wide region with a ratio of
	 * 32 becomes 2 units wide.
	 */
	public RenderDefinition(String regionName, float worldratio) {
		region = TexturesReuse.getInstance().findRegion(regionName);
		width = region.getRegionWidth()/worldratio;
		height = region.getRegionHeight()/worldratio;
	}
	public boolean followSpeedAngle;
	public boolean horizontalSpeedFlip = true;
}
