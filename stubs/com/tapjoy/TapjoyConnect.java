// Stand-in for the Tapjoy ads and virtual goods SDK, which no registry serves: it keeps a tap
// points total, owns no goods (a test may add to getPurchasedItems()), has no store to show and
// no featured app to offer.
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;

public class TapjoyConnect
{
    private static TapjoyConnect instance;
    private final ArrayList<VGStoreItem> purchasedItems = new ArrayList<VGStoreItem>();
    private int tapPoints;

    public static void requestTapjoyConnect(Context context, String appId, String secretKey)
    {
        instance = new TapjoyConnect();
    }

    public static TapjoyConnect getTapjoyConnectInstance()
    {
        return instance;
    }

    public void initVideoAd(TapjoyVideoNotifier notifier)
    {
    }

    public void showVirtualGoods(TJCVirtualGoods.TapjoyDownloadListener listener)
    {
    }

    public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier)
    {
        notifier.getFeaturedAppResponseFailed("no featured app");
    }

    public void setFeaturedAppDisplayCount(int count)
    {
    }

    public ArrayList<VGStoreItem> getPurchasedItems()
    {
        return purchasedItems;
    }

    public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier)
    {
        tapPoints += amount;
        notifier.getAwardPointsResponse("points", tapPoints);
    }
}
