/*
 * No-op default for leaderboards and score sending; it has an optional public listener that is
 * told whether a submitted score arrived.
 */
package integration;

public class ScoreLoopEmpty
{
    public static class ScoreLoopListener
    {
        public void scoreArrived(boolean succeed)
        {

        }
    }

    public void showLeaderBoard(int myScore)
    {
    }

    public void sendScore(int id, float score)
    {
    }

    public ScoreLoopListener listener;
}
