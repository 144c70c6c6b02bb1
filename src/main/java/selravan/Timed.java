package selravan;

/**
 * Something that advances with passing time and can report when it is over.
 */

public interface Timed {
    boolean isLoop();
    boolean isOver();
    void setCallBack(TimedCallBack call);
    void timePass(float delta);

    /**
     * Receives the notification that a Timed is over.
     */
    public interface TimedCallBack{
        public void over();
    }
}
