/*
 * Hook for displaying a short text message, which AndroidToast implements with a Toast.
 */
package integration;

public interface ToastMessages
{
    void sendMessage(String s);
}
