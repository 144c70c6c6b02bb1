/*
 * Holds sound and music arrays loaded from internal files, where each element keeps the index of
 * its file name.
 */
package Structure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import selravan.SoundPlaying;

public class Sounds {

	private Sound[] sounds;
	private Music[] musics;

	public Sounds() {

	}

	public void loadSounds(String[] fileNames) {

		sounds = new Sound[fileNames.length];

		for (int i = 0; i < sounds.length; i++) {
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal(fileNames[i]));
		}

	}

	public void loadMusics(String[] fileNames) {

		musics = new Music[fileNames.length];

		for (int i = 0; i < musics.length; i++) {
			musics[i] = Gdx.audio.newMusic(Gdx.files.internal(fileNames[i]));
		}

	}
	
	/**
	 * i is the index in the name array given to loadSounds. Calling this before loading throws a
	 * NullPointerException, and an out-of-range i throws an ArrayIndexOutOfBoundsException.
	 */
	public Sound getSound(int i){
		return sounds[i];
	}

	public void freeResources() {
		SoundPlaying.free();
		
		// Null checks allow freeing when only sounds, only musics, or neither were loaded.
		if(sounds!=null)
		for (int i = 0; i < sounds.length; i++)
			if(sounds[i]!=null)
			sounds[i].dispose();
		
		if(musics!=null)
		for (int i = 0; i < musics.length; i++)
			if(musics[i]!=null)
			musics[i].dispose();

	}

}
