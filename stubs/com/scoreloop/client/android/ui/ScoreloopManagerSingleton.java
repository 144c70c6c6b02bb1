// Stand-in for the Scoreloop score service's SDK, which no registry serves: it keeps the
// manager that init makes, nothing more.
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton
{
    private static ScoreloopManager manager;

    public static void init(Context context, String gameSecret)
    {
        manager = new ScoreloopManager();
    }

    public static ScoreloopManager get()
    {
        return manager;
    }

    public static void destroy()
    {
        manager = null;
    }
}
