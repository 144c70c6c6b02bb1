// Stand-in for the Scoreloop score service's manager, which no registry serves: terms are
// answered accepted, and a submitted score is kept here and reported to the observer.
package com.scoreloop.client.android.ui;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Continuation;

public class ScoreloopManager
{
    private OnScoreSubmitObserver observer;
    private Double lastScore;

    public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer)
    {
        this.observer = observer;
    }

    public void askUserToAcceptTermsOfService(Activity activity, Continuation<Boolean> continuation)
    {
        continuation.withValue(true, null);
    }

    public void onGamePlayEnded(Double score, Integer mode)
    {
        lastScore = score;
        if (observer != null)
            observer.onScoreSubmit(0, null);
    }

    public Double getLastScore()
    {
        return lastScore;
    }
}
