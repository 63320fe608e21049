package com.synotra.boussole;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements SensorEventListener {
   private SensorManager mSensorManager;
   RoseView mRoseView;
   TextView mTextValue;
   TextView mTextPosition;
   TextView mTextAddress;
   LinearLayout mLinearLayout;
   ErrorReporter mReporter;
   static int mValue = 0;
   static float xdip = 0.0F;
   private LocationManager _mLocMan;
   private final LocationListener _mLocationListener = new LocationListener() {
      public void onLocationChanged(Location location) {
         Geocoder geoCoder = new Geocoder(MainActivity.this.getBaseContext(), Locale.getDefault());
         String coord = "" + location.getLatitude();
         int len;
         if(coord.length() < 6) {
            len = coord.length();
         } else {
            len = 5;
         }

         String str = "lat:" + coord.substring(0, len);
         coord = "" + location.getLongitude();
         if(coord.length() < 6) {
            len = coord.length();
         } else {
            len = 5;
         }

         str = str + " lon:" + coord.substring(0, len);
         str = str + "" + location.getAltitude();
         MainActivity.this.mTextPosition.setText(str);

         try {
            List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            String add = "";
            if(addresses.size() > 0) {
               for(int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                  add = add + addresses.get(0).getAddressLine(i) + "\n";
               }
            }

            MainActivity.this.mTextAddress.setText(add);
         } catch (Exception e) {
            e.printStackTrace();
         }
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
      this.mReporter = ErrorReporter.getInstance();
      this.mReporter.Init(this);
      this.mReporter.CheckErrorAndSendMail(this);
      this.setContentView(R.layout.main);
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      xdip = metrics.density;
      this.mSensorManager = (SensorManager)this.getSystemService("sensor");
      this.mRoseView = new RoseView(this);
      LinearLayout layout = this.findViewById(R.id.boussole);
      layout.addView(this.mRoseView);
      this.mRoseView.requestFocus();
      this.mTextValue = this.findViewById(R.id.value);
      this.mTextPosition = this.findViewById(R.id.position);
      this.mTextAddress = this.findViewById(R.id.address);
      this._mLocMan = (LocationManager)this.getSystemService("location");
      this._mLocMan.requestLocationUpdates("gps", 0L, 0.0F, this._mLocationListener);
   }

   protected void onResume() {
      super.onResume();
      if(this.mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size() > 0) {
         this.mSensorManager.registerListener(this, this.mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION).get(0), SensorManager.SENSOR_DELAY_GAME);
      }

      Intent serviceIntent = new Intent();
      serviceIntent.setAction("fenronor.pd.service.MobilityService");
      serviceIntent.setClassName(this.getPackageName(), "fenronor.pd.service.MobilityService");
      this.startService(serviceIntent);
   }

   protected void onStop() {
      this.mSensorManager.unregisterListener(this);
      this._mLocMan.removeUpdates(this._mLocationListener);
      super.onStop();
      FlurryAgent.onEndSession(this);
   }

   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public void onSensorChanged(SensorEvent event) {
      String dir = "";
      mValue = (int)event.values[0];
      if(mValue < 23) {
         dir = "";
      } else if(mValue < 68) {
         dir = "";
      } else if(mValue < 113) {
         dir = "";
      } else if(mValue < 158) {
         dir = "";
      } else if(mValue < 203) {
         dir = "";
      } else if(mValue < 248) {
         dir = "";
      } else if(mValue < 293) {
         dir = "";
      } else if(mValue < 338) {
         dir = "";
      }

      this.mTextValue.setText(360 - mValue + "" + dir + " ");
      this.mRoseView.invalidate();
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu, menu);
      return true;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      HashMap<String, String> parameters = new HashMap<>();
      parameters.put("UserAgent", new WebView(this).getSettings().getUserAgentString());
      parameters.put("Version", Build.VERSION.RELEASE);
      parameters.put("Model", Build.MODEL);
      parameters.put("Tags", Build.TAGS);
      switch(item.getItemId()) {
      case R.id.map:
         FlurryAgent.onEvent("Menu Carte", parameters);
         this.startActivity(new Intent(this, MapViewBoussole.class));
         return true;
      case R.id.contact:
         FlurryAgent.onEvent("Contact", parameters);
         Intent contactIntent = new Intent("android.intent.action.VIEW", Uri.parse(""));
         contactIntent.putExtra("android.intent.extra.SUBJECT", "About Compass on " + Build.MODEL + " " + Build.VERSION.RELEASE);
         this.startActivity(contactIntent);
         return true;
      case R.id.othersapps:
         FlurryAgent.onEvent("Menu autres applis", parameters);
         this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/search?q=pub:SampleStudio")));
         return true;
      default:
         if(!item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
         }

         return false;
      }
   }

   public void onStart() {
      super.onStart();
      this._mLocMan.requestLocationUpdates("gps", 0L, 0.0F, this._mLocationListener);
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
      HashMap<String, String> parameters = new HashMap<>();
      parameters.put("UserAgent", new WebView(this).getSettings().getUserAgentString());
      parameters.put("Version", Build.VERSION.RELEASE);
      parameters.put("Model", Build.MODEL);
      parameters.put("Tags", Build.TAGS);
      FlurryAgent.onEvent("Boussole", parameters);
   }

   public void onDestroy() {
      super.onDestroy();
      this._mLocMan.removeUpdates(this._mLocationListener);
   }

   private static class RoseView extends View {
      Bitmap fond;
      Bitmap rose;
      Bitmap pivot;
      private static final BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();

      public RoseView(Context context) {
         super(context);
         Bitmap _fond = this.loadBitmap(context, R.drawable.boussolefond);
         Bitmap _rose = this.loadBitmap(context, R.drawable.boussole_rose);
         Bitmap _pivot = this.loadBitmap(context, R.drawable.compasspivot);
         System.out.println("" + MainActivity.xdip + " " + _fond.getWidth() + " " + _fond.getHeight());
         this.fond = Bitmap.createScaledBitmap(_fond, (int)(_fond.getWidth() * MainActivity.xdip), (int)(_fond.getHeight() * MainActivity.xdip), false);
         this.rose = Bitmap.createScaledBitmap(_rose, (int)(_rose.getWidth() * MainActivity.xdip), (int)(_rose.getHeight() * MainActivity.xdip), false);
         this.pivot = Bitmap.createScaledBitmap(_pivot, (int)(_pivot.getWidth() * MainActivity.xdip), (int)(_pivot.getHeight() * MainActivity.xdip), false);
      }

      protected void onDraw(Canvas canvas) {
         int xfond = this.fond.getWidth();
         int yfond = this.fond.getHeight();
         // Horizontal offset that centres the dial on the canvas
         int dcanvas = (canvas.getWidth() - xfond) / 2;
         Matrix matrix = canvas.getMatrix();
         matrix.setTranslate(dcanvas, 0.0F);
         canvas.drawBitmap(this.fond, matrix, null);
         int x = (xfond - this.rose.getWidth()) / 2;
         int y = x;
         matrix.setTranslate(x + dcanvas, y);
         matrix.postRotate(-MainActivity.mValue, xfond / 2 + dcanvas, yfond / 2);
         canvas.drawBitmap(this.rose, matrix, null);
         matrix.setTranslate(xfond / 2 + dcanvas - this.pivot.getWidth() / 2, yfond / 2 - this.pivot.getHeight() * 2 / 5);
         canvas.drawBitmap(this.pivot, matrix, null);
      }

      protected Bitmap loadBitmap(Context context, int resourceId) {
         Bitmap bitmap = null;
         if(context != null) {
            InputStream is = context.getResources().openRawResource(resourceId);

            try {
               bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
            } finally {
               try {
                  is.close();
               } catch (IOException e) {
               }
            }
         }

         return bitmap;
      }
   }
}
