package com.synotra.boussole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The app's start under Robolectric, its host here: launches the manifest's MAIN/LAUNCHER activity
// as Android's launcher does and prints what its first screen shows. Run it by name:
// mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
   @Test
   public void launch() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Robolectric.buildActivity(launcher, launch).setup();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      System.out.println("Started " + launcher.getName());
      System.out.println("[" + shadowOf(dialog).getTitle() + "]");
      System.out.println(shadowOf(dialog).getMessage());
      System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
   }
}
