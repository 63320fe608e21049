package com.synotra.boussole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
   @Test
   public void crashIsMailedOnNextStartThenRemoved() throws Exception {
      MainActivity first = Robolectric.setupActivity(MainActivity.class);
      assertNull(shadowOf(first).getNextStartedActivity());
      Thread crash = new Thread(() -> {
         throw new IllegalStateException("compass crashed");
      });
      crash.start();
      crash.join();

      Intent mail = shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, mail.getAction());
      assertEquals("text/plain", mail.getType());
      assertEquals("Compass & Map crash report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
      assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: compass crashed"));
      assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 1.0"));
      assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
   }
}
