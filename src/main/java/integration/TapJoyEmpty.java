/*
 * No-op default for a currency, goods and ad service. Its connect does nothing and isConnected
 * always returns false. The other actions do nothing, and getGoodAmount returns -1 for any name.
 * The public field lis holds callbacks for amounts and purchase results.
 */
package integration;

public class TapJoyEmpty
{
    public static class tapListener
    {
        public void gotAmount(int amount){}
        public void purchaseComplete()
        {

        }

        public void purchaseFailed()
        {

        }
    }
    public tapListener lis;

    public void connect()
    {

    }

    public boolean isConnected()
    {
        return false;
    }

    public void requestAmount()
    {

    }

    public void show()
    {

    }

    public void spend(int amount)
    {

    }

    public void showGoods()
    {

    }

    public int getGoodAmount(String nameGood)
    {
        return -1;
    }

    public void showAd()
    {

    }

    public void hideAd()
    {

    }

    public void loadAd()
    {

    }
}
