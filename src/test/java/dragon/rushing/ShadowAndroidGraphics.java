package dragon.rushing;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: the GL 2.0 check answers yes so that the game's activity can start. */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics
{
    @Implementation
    protected boolean checkGL20()
    {
        return true;
    }
}
