package com.synotra.boussole;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

public class MapViewBoussole extends MapActivity {
   private MapView mMapView;
   private LocationManager _mLocMan;
   private final LocationListener _mLocationListener = new LocationListener() {
      public void onLocationChanged(Location location) {
         MapViewBoussole.this.center(location);
      }

      public void onProviderDisabled(String provider) {
      }

      public void onProviderEnabled(String provider) {
      }

      public void onStatusChanged(String provider, int status, Bundle extras) {
      }
   };

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.map);
      this.mMapView = this.findViewById(R.id.mapview);
      this._mLocMan = (LocationManager)this.getSystemService("location");
      Location last = this._mLocMan.getLastKnownLocation("gps");
      if(last != null) {
         this.center(last);
      }

      this._mLocMan.requestLocationUpdates("gps", 0L, 0.0F, this._mLocationListener);
   }

   private void center(Location location) {
      this.mMapView.getController().setCenter(new GeoPoint((int)(location.getLatitude() * 1E6), (int)(location.getLongitude() * 1E6)));
   }

   protected boolean isRouteDisplayed() {
      return false;
   }

   public void onDestroy() {
      super.onDestroy();
      this._mLocMan.removeUpdates(this._mLocationListener);
   }
}
