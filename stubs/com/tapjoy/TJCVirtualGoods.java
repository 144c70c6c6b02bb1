// Stand-in for the Tapjoy SDK, which no registry serves.
package com.tapjoy;

public class TJCVirtualGoods
{
    public interface TapjoyDownloadListener
    {
        void onDownLoad(VGStoreItem item);
    }
}
