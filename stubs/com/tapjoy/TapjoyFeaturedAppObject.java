// Stand-in for the Tapjoy SDK, which no registry serves: a featured app, with nothing read from it.
package com.tapjoy;

public class TapjoyFeaturedAppObject
{
}
