// Stand-in for Google Maps API v1's MapActivity, which is not rebuilt here: a plain Activity.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
   protected abstract boolean isRouteDisplayed();
}
