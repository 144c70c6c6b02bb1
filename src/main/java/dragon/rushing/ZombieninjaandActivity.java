/*
 * Launcher activity for the libGDX game. It fills MainGameDragon's static integration hooks with
 * Android implementations before initialize hands the game over. scoreLoop gets a ScoreLoopImp,
 * tapJoy an anonymous TapJoyEmpty backed by Tapjoy, lead a LeadBoltImp, and billing an AppBilling
 * that starts BillAct. Tapjoy is connected and its video ads set up first, because the tapJoy
 * overrides and the optional point award both use the Tapjoy instance.
 */
package dragon.rushing;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.tapjoy.TJCVirtualGoods;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.VGStoreItem;

import integration.AppBilling;
import integration.TapJoyEmpty;

import java.util.ArrayList;

import main.MainGameDragon;

import story.Debug;

public class ZombieninjaandActivity extends AndroidApplication {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainGameDragon mainGameDragon = new MainGameDragon();

        // setAct runs before the hook is stored, so its intents, observer and runnables exist by
        // the time the game can call it.
        ScoreLoopImp sl = new ScoreLoopImp();
        sl.setAct(this);
        MainGameDragon.scoreLoop = sl;

        TapjoyConnect.requestTapjoyConnect(this,
                "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        TapjoyConnect.getTapjoyConnectInstance().initVideoAd(new TapjoyVideoNotifier()
        {
            @Override
            public void videoReady()
            {

            }

            @Override
            public void videoError(int statusCode)
            {

            }

            @Override
            public void videoComplete()
            {
            }
        });

        MainGameDragon.tapJoy = new TapJoyEmpty()
        {
            // Becomes true once loadAd gets a featured-app response; until then showAd only makes
            // the base call.
            boolean featuredAppAd;

            @Override
            public void showGoods()
            {
                TapjoyConnect.getTapjoyConnectInstance().showVirtualGoods(new TJCVirtualGoods.TapjoyDownloadListener()
                {
                    @Override
                    public void onDownLoad(VGStoreItem vgStoreItem)
                    {

                    }
                });
                super.showGoods();
            }

            @Override
            public void showAd()
            {
                // When a featured app has loaded, the display count is set to 1 before the base
                // showAd.
                if (featuredAppAd)
                    TapjoyConnect.getTapjoyConnectInstance().setFeaturedAppDisplayCount(1);
                super.showAd();
            }

            @Override
            public void loadAd()
            {
                TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp
                        (new TapjoyFeaturedAppNotifier()
                        {
                            @Override
                            public void getFeaturedAppResponseFailed(String error)
                            {

                            }

                            @Override
                            public void getFeaturedAppResponse
                                    (TapjoyFeaturedAppObject featuredAppObject)
                            {
                                featuredAppAd = true;
                            }
                        });
            }

            @Override
            public int getGoodAmount(String nameGood)
            {
                // Searches purchased goods by exact name and prints each name it checks. For
                // example, with items [A, B] and nameGood B, it prints A and B and returns B's
                // owned count. With no match it returns -1, the same as the base class.
                ArrayList<VGStoreItem> purchasedItems = TapjoyConnect.getTapjoyConnectInstance().getPurchasedItems();

                for(int i = 0 ; i < purchasedItems.size() ; i++)
                {
                    System.out.println(purchasedItems.get(i).getName());
                    if(purchasedItems.get(i).getName().equals(nameGood))
                    {
                        return purchasedItems.get(i).getNumberOwned();
                    }
                }

                return -1;
            }
        };

        // When Debug.extraCurrency is set, 300 Tapjoy points are awarded each time this activity
        // is created.
        if(Debug.extraCurrency)
        {
            TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(300, new TapjoyAwardPointsNotifier()
            {
                @Override
                public void getAwardPointsResponseFailed(String error)
                {

                }

                @Override
                public void getAwardPointsResponse(String currencyName, int pointTotal)
                {

                }
            });
        }

        MainGameDragon.lead = new LeadBoltImp(this);

        // BillAct buys the item set here.
        MainGameDragon.billing = new AppBilling()
        {
            @Override
            public void purchaseItem(String item)
            {
                // The static field must be set before startActivity, because BillAct reads it in
                // its own onCreate.
                BillAct.item = item;
                startActivity(new Intent(ZombieninjaandActivity.this, BillAct.class));
            }
        };

        // This runs last, so every static hook is in place before the game is handed to libGDX.
        initialize(mainGameDragon);
    }
}
