package com.synotra.boussole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   // A geocoder that finds one address with two lines.
   @Implements(Geocoder.class)
   public static class OneAddressGeocoder {
      @Implementation
      protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
         Address address = new Address(Locale.FRANCE);
         address.setAddressLine(0, "5 Avenue Anatole France");
         address.setAddressLine(1, "75007 Paris");
         return Collections.singletonList(address);
      }
   }

   private static String logs() {
      StringBuilder all = new StringBuilder();
      for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
         all.append(item.msg).append('\n');
      }
      return all.toString();
   }

   @Test
   public void headingTurnsWithSensorWhileShown() {
      ShadowSensorManager sensors = shadowOf((SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
      Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
      sensors.addSensor(orientation);
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      MainActivity activity = controller.get();
      assertTrue(sensors.hasListener(activity, orientation));
      assertTrue(logs().contains("onEvent Boussole {"));
      sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {90.0F, 0.0F, 0.0F}).build());
      assertEquals("270 ", ((TextView)activity.findViewById(R.id.value)).getText().toString());
      assertEquals(90, MainActivity.mValue);
      controller.pause().stop();
      assertFalse(sensors.hasListener(activity));
      assertTrue(logs().contains("onEndSession MainActivity"));
   }

   @Test
   @Config(shadows = OneAddressGeocoder.class)
   public void gpsFixShowsPositionAndAddress() {
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      MainActivity activity = controller.get();
      Location fix = new Location("gps");
      fix.setLatitude(48.858093);
      fix.setLongitude(2.294694);
      fix.setAltitude(35.0);
      LocationManager locations = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
      shadowOf(locations).simulateLocation(fix);
      shadowOf(activity.getMainLooper()).idle();
      assertEquals("lat:48.85 lon:2.294" + "35.0", ((TextView)activity.findViewById(R.id.position)).getText().toString());
      assertEquals("5 Avenue Anatole France\n75007 Paris\n", ((TextView)activity.findViewById(R.id.address)).getText().toString());
      fix.setLatitude(45.5);
      fix.setLongitude(4.25);
      shadowOf(locations).simulateLocation(fix);
      shadowOf(activity.getMainLooper()).idle();
      assertEquals("lat:45.5 lon:4.25" + "35.0", ((TextView)activity.findViewById(R.id.position)).getText().toString());
      controller.pause().stop();
      assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
      controller.restart().resume();
      assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
      controller.pause().stop().destroy();
      assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
   }

   @Test
   public void menuOpensMapContactAndMarket() {
      MainActivity activity = Robolectric.setupActivity(MainActivity.class);
      ShadowLog.clear();
      assertTrue(shadowOf(activity).clickMenuItem(R.id.map));
      assertEquals(MapViewBoussole.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
      assertTrue(shadowOf(activity).clickMenuItem(R.id.contact));
      Intent contact = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, contact.getAction());
      assertEquals("About Compass on " + Build.MODEL + " " + Build.VERSION.RELEASE, contact.getStringExtra(Intent.EXTRA_SUBJECT));
      assertTrue(shadowOf(activity).clickMenuItem(R.id.othersapps));
      assertEquals("http://market.android.com/search?q=pub:SampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
      assertTrue(logs().contains("onEvent Menu Carte"));
      assertTrue(logs().contains("onEvent Contact"));
      assertTrue(logs().contains("onEvent Menu autres applis"));
   }
}
