package com.synotra.boussole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapViewBoussoleTest {
   private static Location fix(double latitude, double longitude) {
      Location location = new Location("gps");
      location.setLatitude(latitude);
      location.setLongitude(longitude);
      return location;
   }

   @Test
   public void mapFollowsGps() {
      LocationManager locations = (LocationManager)RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
      shadowOf(locations).setLastKnownLocation("gps", fix(48.858093, 2.294694));
      ActivityController<MapViewBoussole> controller = Robolectric.buildActivity(MapViewBoussole.class).setup();
      GeoPoint center = ((MapView)controller.get().findViewById(R.id.mapview)).getMapCenter();
      assertEquals(48858093, center.getLatitudeE6());
      assertEquals(2294694, center.getLongitudeE6());

      shadowOf(locations).simulateLocation(fix(-33.856784, 151.215297));
      shadowOf(controller.get().getMainLooper()).idle();
      center = ((MapView)controller.get().findViewById(R.id.mapview)).getMapCenter();
      assertEquals(-33856784, center.getLatitudeE6());
      assertEquals(151215297, center.getLongitudeE6());
      controller.pause().stop().destroy();
      assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
   }
}
