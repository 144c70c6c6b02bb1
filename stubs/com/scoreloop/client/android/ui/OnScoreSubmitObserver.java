// Stand-in for the Scoreloop score service's SDK, which no registry serves.
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver
{
    void onScoreSubmit(int status, Exception error);
}
