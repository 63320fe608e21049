// Stand-in for Google Maps API v1's MapController: it sets the centre of its MapView.
package com.google.android.maps;

public class MapController {
   private final MapView mapView;

   MapController(MapView mapView) {
      this.mapView = mapView;
   }

   public void setCenter(GeoPoint point) {
      this.mapView.center = point;
   }
}
