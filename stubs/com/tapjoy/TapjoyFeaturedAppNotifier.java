// Stand-in for the Tapjoy SDK, which no registry serves.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier
{
    void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);

    void getFeaturedAppResponseFailed(String error);
}
