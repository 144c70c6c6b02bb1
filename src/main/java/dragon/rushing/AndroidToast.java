/*
 * Implements ToastMessages with one Toast, created once with empty text, whose text is replaced
 * and shown again for each message.
 */
package dragon.rushing;

import android.content.Context;
import android.widget.Toast;

import integration.ToastMessages;

public class AndroidToast implements ToastMessages
{
    Context context;
    private Toast toast;

    public AndroidToast(Context c)
    {
        context = c;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    @Override
    public void sendMessage(String s)
    {
        toast.setText(s);
        toast.show();
    }

}
