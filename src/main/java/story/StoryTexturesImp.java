/*
 * Supplies story images from the shared texture atlas by region name: the message window,
 * character poses and backgrounds by index.
 */
package story;

import Structure.TexturesReuse;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lanvilor.StorySlave;

public class StoryTexturesImp extends StorySlave.StoryTextures
{
	
	/**
	 * Rows are indexed by character code and columns by pose code. A pose past a row's length,
	 * such as pose 2 for character 5, would throw ArrayIndexOutOfBoundsException.
	 */
	String[][] charaTextu =
		   {
		    {"storychara0", "storychara1", "storychara2"},
			{"storycharb0", "storycharb1", "storycharb2"},
			{"storycharc0", "storycharc1"},
			{"storychard0"},
			{"storychare0"},
			{"storycharf0", "storycharf1"},
			{"storycharg0"},
			{"storycharh0"}
			
		   };
	
	String[] storyBacks = 
		   {
		    "storyback",
			"storyback1",
			"storyback2"
		   };
	
	
	@Override
	public TextureRegion getWindowMessage()
	{
		return TexturesReuse.getInstance().findRegion("mainfighter0");
	}
	
	@Override
	public TextureRegion getChara(int id, int pose)
	{
		return TexturesReuse.getInstance().findRegion(charaTextu[id][pose]);
	}
	
	@Override
	public TextureRegion getBackground(int id)
	{
		return TexturesReuse.getInstance().findRegion(storyBacks[id]);
	}
	
}
