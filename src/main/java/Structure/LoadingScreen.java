/*
 * A screen that shows an optional centred "Loading..." label and, once it has drawn a few frames,
 * asks the game to load its audio.
 */
package Structure;

import com.badlogic.gdx.Gdx;

public class LoadingScreen extends BasicScreen {


	private final BasicGame mainGame;
	private int rounds;
	private final String bitmapFontName;
	private TexturesReuse instance;

	
	public LoadingScreen(BasicGame mainGame, String bitmapFontName) {
		this.mainGame = mainGame;
		this.bitmapFontName = bitmapFontName;
	}
	
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		//let a few frames of the loading screen render before loading
		rounds++;
		// rounds counts calls, so the fifth frame is the first to call loadEverything.
		if(rounds>4){
			mainGame.loadEverything();
		}
	}
	
	@Override
	public void show() {

		// The instance check makes sure the label is added only on the first show.
		if(instance==null){
		instance = TexturesReuse.getInstance();
		
		if(bitmapFontName!=null){
		addCenterTextWrapping(Gdx.graphics.getHeight()*0.5f, "Loading...", instance.getBitmapFont(bitmapFontName));
		}
		}
		super.show();
	}

}
