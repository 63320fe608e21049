package fenronor.pd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkStateReceiver extends BroadcastReceiver {
   private static char[] stringTable = {};
   private static long stringKey = 6929024177152759416L;
   private MobilityService service = null;

   // Decodes an obfuscated string stored in the character table.
   private static String decode(int offset, char key, int length) {
      char[] chars = new char[length];
      for(int i = 0; i < length; i++) {
         chars[i] = (char)(int)(stringTable[offset + i] ^ i * stringKey ^ key);
      }
      return new String(chars);
   }

   NetworkStateReceiver(MobilityService service) {
      this.service = service;
   }

   public final void onReceive(Context context, Intent intent) {
      long nanoTime = System.nanoTime();

      if(intent.getAction().equals(decode(0, '\uc8e0', 29).intern())) {
         NetworkInfo info = null;

         try {
            info = intent.getParcelableExtra(decode(29, '\u6be4', 11).intern());
         } catch (Exception e) {
         }

         if(info == null) {
            MobilityService.addReceiveTime(nanoTime);
            return;
         }

         if(info.getState().equals(NetworkInfo.State.CONNECTED)) {
            MobilityService.WifiState.connected = true;
            MobilityService.WifiState.connectedSince = System.currentTimeMillis();
            MobilityService.NetworkState.online = true;
            WifiManager wifiManager = (WifiManager)this.service.getApplicationContext().getSystemService(decode(40, '\0', 4).intern());
            MobilityService.updateWifiInfo(this.service, wifiManager);
         }

         if(info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
            MobilityService.WifiState.connected = false;
            MobilityService.NetworkState.online = false;
            MobilityService.WifiState.bssid = "";
            MobilityService.WifiState.hasBssid = false;
         }

         MobilityService.setLastChange(this.service, 6);
         MobilityService.addReceiveTime(nanoTime);
         return;
      }

      MobilityService.addReceiveTime(nanoTime);
   }
}
