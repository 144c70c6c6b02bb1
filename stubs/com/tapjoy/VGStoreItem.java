// Stand-in for the Tapjoy SDK, which no registry serves: a virtual good and how many are owned.
package com.tapjoy;

public class VGStoreItem
{
    private final String name;
    private final int numberOwned;

    public VGStoreItem(String name, int numberOwned)
    {
        this.name = name;
        this.numberOwned = numberOwned;
    }

    public String getName()
    {
        return name;
    }

    public int getNumberOwned()
    {
        return numberOwned;
    }
}
