/*
 * A lazily created singleton around one TextureAtlas read from the internal file "pack", with a
 * cache of BitmapFonts keyed by name. freeAll() disposes the atlas and drops the instance, so the
 * next getInstance() reads the atlas again.
 */
package Structure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;

import selravan.ScreenUtily;

public class TexturesReuse {

	TextureAtlas atlas;
	ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();
	private float scaleX;
	private float scaleY;
	static TexturesReuse instance;

	private TexturesReuse() {

		atlas = new TextureAtlas(Gdx.files.internal("pack"));

	}

	public static void freeAll() {

		if (instance == null)
			return;

		if (instance.atlas != null)
			instance.atlas.dispose();

		instance = null;
	}

	public TextureRegion findRegion(String name) {
		TextureAtlas.AtlasRegion region = atlas.findRegion(name);
		// A missing name is only logged, and region.getTexture() then throws a
		// NullPointerException.
		if (region == null) {
			System.out.println("Texture not found! " + name);
		}

		Texture texture = region.getTexture();
		// Filtering is set on the whole page texture, which all regions on that page share.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		return region;
	}

	public static TexturesReuse getInstance() {
		if (instance == null) {
			instance = new TexturesReuse();
		}

		return instance;
	}

	/**
	 * The font is built from name + ".fnt" and the atlas region with the same name, so "title"
	 * uses "title.fnt" and region "title". It is cached, so smallScale runs once per name.
	 */
	public BitmapFont getBitmapFont(String string) {

		BitmapFont bitmapFont = fonts.get(string);

		if (bitmapFont == null) {
			bitmapFont = new BitmapFont(
					Gdx.files.internal(string + ".fnt"),
					findRegion(string), false);

			fonts.put(string, bitmapFont);

			ScreenUtily.smallScale(bitmapFont);
		}

		return bitmapFont;
	}

	public TextureAtlas getAtlas() {
		return atlas;
	}

}
