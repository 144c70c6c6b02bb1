/*
 * Advances a list of Timed objects together, passing each the same delta. Once every child reports
 * over and looping is off, each further timePass invokes the callback instead of advancing
 * children, and an empty list counts as over from the start.
 */
package selravan;

import java.util.ArrayList;

/**
 * calls on over when all the timed are over;
 */
public class TimedGroup implements Timed {
    private TimedCallBack call;
    public ArrayList<Timed> timeds = new ArrayList<Timed>();
    public boolean looping;

    @Override
    public void timePass(final float delta) {
        if (!isOver() || looping) {
            for (int i = 0; i < timeds.size(); i++) {
                timeds.get(i).timePass(delta);
            }
        } else if (call != null) {
            call.over();
        }
    }

    @Override
    public boolean isOver() {
        for (int i = 0; i < timeds.size(); i++) {
            if (!timeds.get(i).isOver()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isLoop() {
        return looping;
    }

    @Override
    public void setCallBack(TimedCallBack call) {
        this.call = call;
    }
}
