/*
 * No-op default: it reports itself as functional and discards any text it is sent.
 */
package integration;

public class HeyZapEmpty
{
    public boolean isFunctional()
    {
        return true;
    }

    public void sendText(String text)
    {

    }
}
