// Stand-in for the robotmedia billing library, which no registry serves.
package net.robotmedia.billing;

public class BillingRequest
{
    public enum ResponseCode
    {
        RESULT_BILLING_UNAVAILABLE
    }
}
