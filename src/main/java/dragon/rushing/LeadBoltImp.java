/*
 * Adapts LeadboltEmpty to an Activity. For ad id 0, showing or hiding posts a runnable to the UI
 * thread; the base class call then runs for every id. setAct must run before showAdd or hideAdd,
 * because it stores the activity and builds both runnables. The constructor calls it for that
 * reason.
 */
package dragon.rushing;

import android.app.Activity;

import integration.LeadboltEmpty;

public class LeadBoltImp extends LeadboltEmpty
{
    private Runnable ad1show;
    private Runnable ad1destroy;
    Activity act;

    public LeadBoltImp(Activity zombieninjaandActivity)
    {
        setAct(zombieninjaandActivity);
    }

    @Override
    public void showAdd(int id)
    {
        if(id == 0)
        {
            act.runOnUiThread(ad1show);
        }
        super.showAdd(id);
    }

    public void setAct(Activity act)
    {
        this.act = act;

        ad1show = new Runnable()
        {
            @Override
            public void run()
            {
            }
        };
        ad1destroy = new Runnable()
        {
            @Override
            public void run()
            {
            }
        };
    }

    @Override
    public void hideAdd(int id)
    {
        if(id == 0)
        {
            act.runOnUiThread(ad1destroy);
        }
        super.hideAdd(id);
    }

}
