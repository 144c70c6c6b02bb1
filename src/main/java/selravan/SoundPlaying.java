/*
 * Tracks one sound, one music track and one MIDI script, all static, behind a global mute flag.
 * Each play overload records what it starts, so pause, resume and toggleSound can stop and restart
 * it. While muted, every play call returns without recording anything. free only drops the
 * references.
 */
package selravan;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundPlaying {

	private static Sound currentSound;
	private static Music currentMusic;
	private static IMusicMIDI currentMidi;
	private static boolean mute;
	
	public static IMusicMIDI midiInstance;

	public static void play(Sound s) {

		// A muted or null call returns before currentSound changes, so pause and resume still act
		// on the previous sound.
		if (mute)
			return;
		
		if(s==null) return;
		
		currentSound = s;
		s.play();

	}


	public static void play(Sound s, float volume) {

		if (mute)
			return;

		if(s==null) return;

		currentSound = s;
		s.play(volume);

	}

	public static Music getCurrentMusic() {
		return currentMusic;
	}

	public static void play(Music m) {

		play(m, 1);

	}

	/**
	 * The previous track is stopped only if it is still playing, and new music always loops.
	 */
	public static void play(Music m, float volume) {

		if (mute)
			return;
		
		if(m==null) return;

		if (currentMusic != null)
			if (currentMusic.isPlaying())

				currentMusic.stop();

		currentMusic = m;
		m.setLooping(true);
		m.setVolume(volume);
		m.play();

	}
	

	/**
	 * If the script passed in is the one already running, it is not stopped; it is only set to
	 * loop and played again.
	 */
	public static void play(IMusicMIDI script) {

		if (mute)
			return;
		if(script==null) return;

		if (currentMidi != null)
			if (currentMidi.isRunning() && currentMidi!=script)
				currentMidi.stop();

		currentMidi = script;
		script.setLooping(true);
		script.play();
	}

	/**
	 * Calls stop rather than pause, so a libGDX Music started again by resume plays from the
	 * beginning.
	 */
	public static void pause() {

		if(currentSound!=null)
			currentSound.stop();
		if(currentMusic!=null)
			currentMusic.stop();
		if(currentMidi!=null)
			currentMidi.stop();
		
		
	}

	/**
	 * Does not check mute; toggleSound calls it only when turning sound back on.
	 */
	public static void resume() {
		if(currentSound!=null)
			currentSound.play();
		if(currentMusic!=null)
			currentMusic.play();
		if(currentMidi!=null)
			currentMidi.play();
		
	}

	public static boolean toggleSound() {
		mute = !mute;
		if (mute)
			pause();
		else
			resume();
		// Returns true when sound is now on.
		return !mute;
	}

	/**
	 * Nothing is stopped or disposed; only the references are cleared.
	 */
	public static void free() {

		currentMidi = null;
		currentMusic = null;
		currentSound = null;
		
	}

}
