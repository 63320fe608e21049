package com.synotra.boussole;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The notice of Boussole and the terms of NoticeActivity, as a first run meets them.
@RunWith(RobolectricTestRunner.class)
public class BoussoleTest {
   private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

   private Activity clickFirst(Class<? extends Activity> type, String title, int button) {
      Activity activity = Robolectric.setupActivity(type);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(title, shadowOf(dialog).getTitle().toString());
      dialog.getButton(button).performClick();
      shadowOf(android.os.Looper.getMainLooper()).idle();
      return activity;
   }

   private void assertStarts(Activity activity, Class<?> next) {
      assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
      assertTrue(activity.isFinishing());
   }

   @Test
   public void noticeAgreeStoresConsentAndGoesOn() {
      Activity activity = this.clickFirst(Boussole.class, "Important Notice!", DialogInterface.BUTTON_POSITIVE);
      assertTrue(this.prefs.getBoolean("CollectAgree", false));
      assertFalse(this.prefs.getBoolean("NoticeFirstRun", true));
      this.assertStarts(activity, NoticeActivity.class);
   }

   @Test
   public void noticeSkippedOnceAnswered() {
      this.prefs.edit().putBoolean("NoticeFirstRun", false).commit();
      this.assertStarts(Robolectric.setupActivity(Boussole.class), NoticeActivity.class);
      this.prefs.edit().putBoolean("NoticeFirstRun", true).putBoolean("PrefBoolFirstRun", true).commit();
      this.assertStarts(Robolectric.setupActivity(Boussole.class), NoticeActivity.class);
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }

   @Test
   public void termsAcceptedOpenCompass() {
      Activity activity = this.clickFirst(NoticeActivity.class, "Terms of use", DialogInterface.BUTTON_POSITIVE);
      assertFalse(this.prefs.getBoolean("PrefBoolFirstRun", true));
      this.assertStarts(activity, MainActivity.class);
      this.assertStarts(Robolectric.setupActivity(NoticeActivity.class), MainActivity.class);
   }

   @Test
   public void refusalsStoreAndClose() {
      for(Activity activity : new Activity[] {
            this.clickFirst(Boussole.class, "Important Notice!", DialogInterface.BUTTON_NEGATIVE),
            this.clickFirst(NoticeActivity.class, "Terms of use", DialogInterface.BUTTON_NEGATIVE)}) {
         assertNull(shadowOf(activity).getNextStartedActivity());
         assertTrue(activity.isFinishing());
      }
      assertTrue(this.prefs.getBoolean("NoticeFirstRun", false));
      assertTrue(this.prefs.getBoolean("PrefBoolFirstRun", false));
   }
}
