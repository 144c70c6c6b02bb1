/*
 * Defaults for Timed: never over, never looping, and any callback is ignored.
 */
package selravan;

public abstract class TimedAbstract implements Timed{
    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public boolean isOver() {
        return false;
    }

    @Override
    public void setCallBack(TimedCallBack call) {

    }
}
