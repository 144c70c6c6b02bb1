/*
 * Runs the Android side of the game under Robolectric: the application class, the launching
 * activity, the score, shop, billing and ad bridges, and toasts. Native loading is switched off
 * and ShadowAndroidGraphics answers the GL 2.0 check, so the libGDX activity can start with no
 * device. Results are read from Robolectric's shadows of started activities and toasts, from the
 * score manager and Tapjoy singletons, and from a Mockito activity.
 */
package dragon.rushing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.VGStoreItem;

import integration.ScoreLoopEmpty;

import main.MainGameDragon;

import net.robotmedia.billing.model.Transaction;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Android layer, with Robolectric as its host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLayerTest
{
    @BeforeClass
    public static void noNatives()
    {
        // This runs once before any test, so no test loads libGDX's native libraries.
        GdxNativesLoader.disableNativesLoading = true;
    }

    private static int tapPoints()
    {
        final int[] total = new int[1];
        // Asks Tapjoy to award zero points, which leaves the balance unchanged and reports the
        // current total to the notifier. The total is read as soon as the call returns, and it
        // stays 0 if no response came by then, including on failure.
        TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(0, new TapjoyAwardPointsNotifier()
        {
            @Override
            public void getAwardPointsResponse(String currencyName, int pointTotal)
            {
                total[0] = pointTotal;
            }

            @Override
            public void getAwardPointsResponseFailed(String error)
            {
            }
        });
        return total[0];
    }

    @Test
    public void applicationStartsAndEndsTheScoreService()
    {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application that the manifest names, which must be
        // ApplicationScore. Its startup is expected to create the score manager, and onTerminate
        // to clear it again.
        assertTrue(app instanceof ApplicationScore);
        assertNotNull(ScoreloopManagerSingleton.get());
        app.onTerminate();
        assertNull(ScoreloopManagerSingleton.get());
    }

    @Test
    public void launcherHandsEveryHookToTheGameAndStartsIt()
    {
        // setup() takes the activity through create, start and resume before the hooks are
        // checked.
        ActivityController<ZombieninjaandActivity> controller = Robolectric.buildActivity(ZombieninjaandActivity.class).setup();
        ZombieninjaandActivity activity = controller.get();
        try
        {
            assertTrue(activity.getApplicationListener() instanceof MainGameDragon);
            assertTrue(MainGameDragon.scoreLoop instanceof ScoreLoopImp);
            assertTrue(MainGameDragon.lead instanceof LeadBoltImp);

            // Goods are looked up by name among the purchased items.
            assertEquals(-1, MainGameDragon.tapJoy.getGoodAmount("Super Star"));
            TapjoyConnect.getTapjoyConnectInstance().getPurchasedItems().add(new VGStoreItem("Super Star", 3));
            assertEquals(3, MainGameDragon.tapJoy.getGoodAmount("Super Star"));

            // Billing buys through BillAct.
            MainGameDragon.billing.purchaseItem("com.coins.100");
            assertEquals("com.coins.100", BillAct.item);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(BillAct.class.getName(), started.getComponent().getClassName());
        }
        finally
        {
            // The activity is torn down in finally, so a failed assertion does not leave it alive
            // for the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scoreReachesTheServiceThenTheListenerAndTheResultScreen()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScoreLoopImp scoreLoop = new ScoreLoopImp();
        // ScoreLoopImp starts its result and leaderboard screens from this activity, so the
        // started intents are looked for here.
        scoreLoop.setAct(activity);
        final boolean[] arrived = new boolean[1];
        scoreLoop.listener = new ScoreLoopEmpty.ScoreLoopListener()
        {
            @Override
            public void scoreArrived(boolean succeed)
            {
                arrived[0] = succeed;
            }
        };

        // 42.5 is exact as a float, so the stored score can be compared with a tolerance of 0.
        scoreLoop.sendScore(0, 42.5f);

        assertEquals(42.5, ScoreloopManagerSingleton.get().getLastScore(), 0);
        assertTrue(arrived[0]);
        assertEquals(ShowResultOverlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        scoreLoop.showLeaderBoard(0);
        assertEquals(LeaderboardsScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void billActClosesOnEveryOutcomeAndAPurchaseAwardsPoints()
    {
        // Tapjoy must be connected first, because tapPoints reads the balance through its
        // singleton.
        TapjoyConnect.requestTapjoyConnect(RuntimeEnvironment.getApplication(), "id", "key");

        // Billing is unsupported here, which closes the activity.
        BillAct.item = "com.coins.100";
        // create() alone is enough here: with billing unsupported, the activity is expected to be
        // finishing right after onCreate.
        assertTrue(Robolectric.buildActivity(BillAct.class).create().get().isFinishing());

        // This activity is not created; the purchase callback is called directly on the built
        // activity.
        BillAct cancelled = Robolectric.buildActivity(BillAct.class).get();
        cancelled.onPurchaseStateChanged("com.coins.100", Transaction.PurchaseState.CANCELLED);
        assertTrue(cancelled.isFinishing());
        // A cancelled purchase must close the activity without awarding points, so the balance is
        // still 0.
        assertEquals(0, tapPoints());

        BillAct bought = Robolectric.buildActivity(BillAct.class).get();
        bought.onPurchaseStateChanged("com.coins.100", Transaction.PurchaseState.PURCHASED);
        assertTrue(bought.isFinishing());
        // A purchase of com.coins.100 closes the activity too and brings the balance from 0 to
        // 100.
        assertEquals(100, tapPoints());
    }

    @Test
    public void onlyAdSlotZeroIsPostedToTheUiThread()
    {
        // A Mockito activity only records runOnUiThread calls and never runs them, so the test
        // counts the calls themselves.
        Activity activity = mock(Activity.class);
        LeadBoltImp lead = new LeadBoltImp(activity);
        lead.showAdd(1);
        lead.hideAdd(1);
        verify(activity, never()).runOnUiThread(any());
        lead.showAdd(0);
        lead.hideAdd(0);
        // Slot 0's show and hide post once each, two posts in all, and slot 1 posted nothing.
        verify(activity, times(2)).runOnUiThread(any());
    }

    @Test
    public void toastReplacesTheShownMessage()
    {
        AndroidToast toast = new AndroidToast(RuntimeEnvironment.getApplication());
        toast.sendMessage("first");
        android.widget.Toast shown = ShadowToast.getLatestToast();
        toast.sendMessage("second");
        // The second message must reuse the same toast object, with only its text changed.
        assertSame(shown, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
