package fenronor.pd.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

public class MobilityService extends Service {
   private static long ar = 0L;
   private NetworkStateReceiver networkReceiver;
   private int ag;
   private long ah;

   static final class Y {
      static boolean Y = false;
      static long Z = 0L;
      static String ap = "";
      static boolean an = false;
   }

   static final class aq {
      static boolean W = false;
   }

   public void onCreate() {
      super.onCreate();
      this.networkReceiver = new NetworkStateReceiver(this);
      this.registerReceiver(this.networkReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
   }

   public void onDestroy() {
      this.unregisterReceiver(this.networkReceiver);
      super.onDestroy();
   }

   public IBinder onBind(Intent intent) {
      return null;
   }

   static void access$800(MobilityService service, WifiManager wifiManager) {
      WifiInfo info = wifiManager.getConnectionInfo();
      Y.ap = info == null || info.getBSSID() == null ? "" : info.getBSSID();
      Y.an = !Y.ap.isEmpty();
   }

   static void access$1100(MobilityService service, int change) {
      service.ag = change;
      service.ah = System.currentTimeMillis();
   }

   static void access$1900(long nanoTime) {
      ar += System.nanoTime() - nanoTime;
   }
}
