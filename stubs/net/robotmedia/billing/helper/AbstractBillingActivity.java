// Stand-in for the robotmedia billing library, which no registry serves. There is no billing
// service here: billing is reported unsupported and a purchase request as unavailable, so
// nothing is ever bought unless a test calls onPurchaseStateChanged itself.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.os.Bundle;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

public abstract class AbstractBillingActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        onBillingChecked(false);
    }

    public void requestPurchase(String itemId)
    {
        onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE);
    }

    public abstract byte[] getObfuscationSalt();

    public abstract String getPublicKey();

    public abstract void onBillingChecked(boolean supported);

    public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

    public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);
}
