/*
 * An abstract libGDX game that opens on a loading screen, then loads the subclass's sound and
 * music files into one static Sounds store and hands control back to the subclass. create() shows
 * a LoadingScreen, and that screen's render calls loadEverything() once enough frames have been
 * drawn. dispose() frees the shared texture atlas and any loaded audio.
 */
package Structure;

import com.badlogic.gdx.Game;

public abstract class BasicGame extends Game {

	/**
	 * Static so any code can reach it through getSounds(); it stays null until loadEverything()
	 * runs.
	 */
	private static Sounds sounds;
	LoadingScreen load;
	
	/**
	 * Returning null skips loading sounds; the array order sets the index later passed to
	 * Sounds.getSound.
	 */
	public abstract String[] getFileNamesSound();

	public abstract String[] getFileNamesMusic();

	//Name of the font shown on the loading screen, or null for none
	public abstract String getLoadingFont();

	//Called once sounds and musics have been loaded
	public abstract void afterLoadEverything();

	@Override
	public void create() {
		
		String loadingFont = getLoadingFont();
		load = new LoadingScreen(this, loadingFont);
		setScreen(load);
	}

	/**
	 * Called from LoadingScreen.render once loading should start.
	 */
	void loadEverything() {
		sounds = new Sounds();
		
		String[] fileNames = getFileNamesSound();
		
		if(fileNames!=null)
		sounds.loadSounds(fileNames);
		
		fileNames = getFileNamesMusic();
		if(fileNames!=null)
		sounds.loadMusics(fileNames);
		
		String loadingFont = getLoadingFont();

		// A new loading screen replaces the current one before the old one is disposed, because
		// setScreen hides the old screen first and that restores its input processor.
		LoadingScreen first = load;
		load = new LoadingScreen(this, loadingFont);
		setScreen(load);
		first.dispose();
		
		afterLoadEverything();
		// If afterLoadEverything moved to another screen, the interim loading screen is no longer
		// shown and is freed here; otherwise it stays current.
		if (getScreen() != load) load.dispose();
	}


	@Override
	public void dispose() {
		TexturesReuse.freeAll();

		if(sounds!=null)
		sounds.freeResources();
	}

	public static Sounds getSounds() {
		return sounds;
	}
}
