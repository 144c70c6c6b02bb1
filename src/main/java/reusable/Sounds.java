/*
 * Loads the game's two music tracks and its sound effects from internal files into static arrays
 * and exposes selected ones as named static fields; freeResources calls SoundPlaying.free and then
 * disposes everything that was loaded.
 */
package reusable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import selravan.SoundPlaying;

public class Sounds
{
	static Music[]	musics;
	static Sound[]	sounds;

	public static Music mainSong;
	public static Music	superSong;

	public static Sound	collision;
	public static Sound	punch1;
	public static Sound	death;
	public static Sound	pickup;
	public static Sound charged;
	public static Sound superS;
	public static Sound goalpass;
	

	public static void loadResources()
	{
		// The arrays hold every loaded track and effect, so freeResources can dispose all of them,
		// including entries that no field points to.
		musics = new Music[]
		{
				Gdx.audio.newMusic(Gdx.files.internal("danosongs.ogg")),
				Gdx.audio.newMusic(Gdx.files.internal("danosongs2.ogg"))
		};

		mainSong = musics[0];
	
		 superSong = musics[1];
		
		sounds = new Sound[]
		{
				Gdx.audio.newSound(Gdx.files.internal("dragoncollision.wav")),
				Gdx.audio.newSound(Gdx.files.internal("dragonpunch.wav")),
				Gdx.audio.newSound(Gdx.files.internal("darkfire.wav")),
				Gdx.audio.newSound(Gdx.files.internal("swordsound.wav")),
				Gdx.audio.newSound(Gdx.files.internal("pickup.wav")),
				Gdx.audio.newSound(Gdx.files.internal("charged.wav")),
				Gdx.audio.newSound(Gdx.files.internal("supermode.wav")),
				Gdx.audio.newSound(Gdx.files.internal("goalpass.wav"))
		};

		// Fields are bound by array position, so inserting or reordering files above changes which
		// sound each field plays.
		collision = sounds[0];
		punch1 = sounds[1];
		death = sounds[3];
		pickup = sounds[4];
		charged = sounds[5];
		superS = sounds[6];
		goalpass = sounds[7];
	}

	/**
	 * Leaves the arrays alone when loadResources has never run, since sounds is still null then;
	 * null entries are skipped.
	 */
	public static void freeResources()
	{
		SoundPlaying.free();
	
		if(sounds != null)
		{
			for (int i = 0; i < sounds.length; i++)
			{
				if(sounds[i] != null)
				{
					sounds[i].dispose();
				}
			}
			for (int i = 0; i < musics.length; i++)
			{
				if(musics[i] != null)
				{
					musics[i].dispose();
				}
			}
		}
	}
}
