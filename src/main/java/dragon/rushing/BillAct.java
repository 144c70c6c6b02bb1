/*
 * Activity that runs one in-app purchase through the billing library. The item comes from the
 * static item field when the activity is created. The activity finishes when no item is set, when
 * billing is unsupported, or after any purchase-state change. A purchase that reaches PURCHASED
 * also awards Tapjoy points.
 */
package dragon.rushing;

import android.os.Bundle;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingActivity;
import net.robotmedia.billing.model.Transaction;

public class BillAct extends AbstractBillingActivity
{
    /**
     * The caller sets this before starting the activity; if it is null, onCreate finishes at once
     * without sending a purchase request.
     */
    public static String item;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(item != null)
        {
            requestPurchase(item);
        }
        else
        {
            finish();
        }
    }

    @Override
    public byte[] getObfuscationSalt()
    {
        return null;
    }

    @Override
    public String getPublicKey()
    {
        return "YOUR_BILLING_PUBLIC_KEY";
    }

    @Override
    public void onBillingChecked(boolean supported)
    {
        if ( ! supported)
        {
            finish();
        }
    }

    @Override
    public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state)
    {
        if (state == Transaction.PurchaseState.PURCHASED)
        {
            if(itemId.equals("com.coins.100"))
            {

            }
            if(itemId.equals("com.coins.200"))
            {

            }
            if(itemId.equals("com.coins.500a"))
            {

            }

            // The award is 100 points whichever itemId was bought, because the branches above do
            // not change it.
            TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(100, new TapjoyAwardPointsNotifier()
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

        finish();
    }

    @Override
    public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response)
    {

    }
}
