// Stand-in for the Scoreloop score service's result screen: a plain activity.
package com.scoreloop.client.android.ui;

import android.app.Activity;

public class ShowResultOverlayActivity extends Activity
{
}
