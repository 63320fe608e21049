// Stand-in for Google Maps API v1's MapView, a map renderer that is not rebuilt here:
// it keeps the centre that it is given and paints a plain background; it fetches and draws no map.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
   GeoPoint center;
   private final MapController controller = new MapController(this);

   public MapView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setBackgroundColor(Color.rgb(170, 210, 160));
   }

   public MapController getController() {
      return this.controller;
   }

   public GeoPoint getMapCenter() {
      return this.center;
   }
}
