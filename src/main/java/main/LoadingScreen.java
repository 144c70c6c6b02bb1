/*
 * Shows a "Loading..." label and counts rendered frames. From the fifth frame on, each render
 * calls mainGame.loadEverything again.
 */
package main;

import Structure.BasicScreen;
import Structure.TexturesReuse;

import com.badlogic.gdx.Gdx;

public class LoadingScreen extends BasicScreen
{
	private int rounds;
	private final MainGameDragon mainGame;
	private TexturesReuse instance;

	public LoadingScreen(MainGameDragon mainGame)
	{
		this.mainGame=mainGame;
	}
	@Override
	public void render(float delta)
	{
		super.render(delta);
		rounds++;
		if(rounds>4)
		mainGame.loadEverything();
	}
	
	@Override
	public void show()
	{
		// The null check makes the label get added only on the first show.
		if(instance==null)
		{
			instance=TexturesReuse.getInstance();
			addCenterTextWrapping(Gdx.graphics.getHeight()*0.5f,"Loading...",instance.getBitmapFont("smallfont"));
		}
		super.show();
	}
	
}
