package fenronor.pd.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

public class MobilityService extends Service {
   private static long receiveNanos = 0L;
   private NetworkStateReceiver networkReceiver;
   private int lastChange;
   private long lastChangeTime;

   static final class WifiState {
      static boolean connected = false;
      static long connectedSince = 0L;
      static String bssid = "";
      static boolean hasBssid = false;
   }

   static final class NetworkState {
      static boolean online = false;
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

   static void updateWifiInfo(MobilityService service, WifiManager wifiManager) {
      WifiInfo info = wifiManager.getConnectionInfo();
      WifiState.bssid = info == null || info.getBSSID() == null ? "" : info.getBSSID();
      WifiState.hasBssid = !WifiState.bssid.isEmpty();
   }

   static void setLastChange(MobilityService service, int change) {
      service.lastChange = change;
      service.lastChangeTime = System.currentTimeMillis();
   }

   static void addReceiveTime(long startNanos) {
      receiveNanos += System.nanoTime() - startNanos;
   }
}
