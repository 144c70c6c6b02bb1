package selravan;

/**
 * Something that advances with passing time and can report when it is over.
 */

public interface Timed {
    /**
     * Receives the notification that a Timed is over.
     */
    boolean isLoop();
    boolean isOver();
    void setCallBack(TimedCallBack call);
    void timePass(float delta);

    public interface TimedCallBack{
        public void over();
    }
}
