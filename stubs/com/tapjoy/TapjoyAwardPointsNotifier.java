// Stand-in for the Tapjoy SDK, which no registry serves.
package com.tapjoy;

public interface TapjoyAwardPointsNotifier
{
    void getAwardPointsResponse(String currencyName, int pointTotal);

    void getAwardPointsResponseFailed(String error);
}
