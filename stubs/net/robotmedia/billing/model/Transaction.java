// Stand-in for the robotmedia billing library, which no registry serves.
package net.robotmedia.billing.model;

public class Transaction
{
    public enum PurchaseState
    {
        PURCHASED, CANCELLED
    }
}
