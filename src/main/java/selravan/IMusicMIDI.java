package selravan;

/**
 * A MIDI tune the platform plays; callers hand in the implementation.
 */
public interface IMusicMIDI {

	boolean isRunning();

	void stop();

	void setLooping(boolean looping);

	void play();
}
