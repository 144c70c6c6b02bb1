// Stand-in for the Tapjoy SDK, which no registry serves.
package com.tapjoy;

public interface TapjoyVideoNotifier
{
    void videoReady();

    void videoError(int statusCode);

    void videoComplete();
}
