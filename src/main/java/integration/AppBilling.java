/*
 * Overridable purchase hook; by default purchaseItem ignores the item.
 */
package integration;

public class AppBilling
{
    public void purchaseItem(String item)
    {
    }
}
