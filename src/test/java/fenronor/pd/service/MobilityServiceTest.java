package fenronor.pd.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.synotra.boussole.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MobilityServiceTest {
   @Test
   public void startedByCompassWithReceiverWhileRunning() {
      Intent start = shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedService();
      assertEquals("fenronor.pd.service.MobilityService", start.getAction());
      assertEquals(MobilityService.class.getName(), start.getComponent().getClassName());

      Intent network = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
      ServiceController<MobilityService> controller = Robolectric.buildService(MobilityService.class, start).create();
      assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(network).size());
      assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(network).get(0) instanceof NetworkStateReceiver);
      controller.destroy();
      assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(network));
   }
}
