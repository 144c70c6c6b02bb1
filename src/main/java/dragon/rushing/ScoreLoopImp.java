/*
 * Connects the game's ScoreLoopEmpty calls to the Scoreloop UI on an Activity. setAct must run
 * first: it stores the activity, builds intents for the leaderboard and result-overlay screens,
 * registers this object as the score-submit observer and creates the runnables. Each public call
 * posts its work to the UI thread. When a submission is reported back through onScoreSubmit, the
 * listener is told and the result overlay opens.
 */
package dragon.rushing;

import android.app.Activity;
import android.content.Intent;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import integration.ScoreLoopEmpty;

public class ScoreLoopImp extends ScoreLoopEmpty implements OnScoreSubmitObserver
{
    private Runnable showLeader;
    private Runnable sendScore;
    private Runnable showResult;
    Activity act;
    private Intent leaderBoardIntent;
    private Intent resultIntent;

    /**
     * Holds the latest values passed to sendScore; the score is widened to double for
     * onGamePlayEnded and starts at 0 until the first call.
     */
    Double lastScore = 0d;
    Integer lastId = null;

    public void setAct(final Activity actr)
    {
        act = actr;
        leaderBoardIntent = new Intent(act, LeaderboardsScreenActivity.class);
        resultIntent = new Intent(act, ShowResultOverlayActivity.class);

        // Because it is registered here, onScoreSubmit is invoked on this object when a score
        // submission completes.
        ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
        showLeader = new Runnable()
        {
            @Override
            public void run()
            {
                // The leaderboard opens only when the answer is true; a null or false answer
                // leaves it closed.
                ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(act, new Continuation<Boolean>()
                {
                    @Override
                    public void withValue(Boolean value, Exception exception)
                    {
                        if(value != null && value)
                        {
                            act.startActivity(leaderBoardIntent);
                        }
                    }
                });
            }
        };

        sendScore = new Runnable()
        {
            @Override
            public void run()
            {
                // lastScore is read when the runnable runs on the UI thread, so a later sendScore
                // call may overwrite it first.
                ScoreloopManagerSingleton.get().onGamePlayEnded(lastScore, null);
            }
        };

        showResult = new Runnable()
        {
            @Override
            public void run()
            {
                act.startActivity(resultIntent);
            }
        };
    }

    @Override
    public void showLeaderBoard(int id)
    {
        act.runOnUiThread(showLeader);
        super.showLeaderBoard(id);
    }

    @Override
    public void onScoreSubmit(int status, Exception error)
    {
        // The listener is optional; it hears whether the score arrived, and the result overlay
        // shows either outcome.
        if(listener != null)
        listener.scoreArrived(error == null);
        act.runOnUiThread(showResult);
    }

    @Override
    public void sendScore(int id, float score)
    {
        lastId = id;
        lastScore = (double) score;
        act.runOnUiThread(sendScore);
    }
    
}
