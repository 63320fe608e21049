package com.synotra.boussole;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class Boussole extends Activity {
   public static final String NOTICE_FIRST_RUN = "NoticeFirstRun";
   public static final String PREF_BOOL_FIRST_RUN = "PrefBoolFirstRun";
   public static final String COLLECT_AGREE = "CollectAgree";
   public Intent startIntent;
   private SharedPreferences mPreferences;
   public static final String TERMS_OF_USE = "This app sends statistical information about the device parameters to the Northwind server. This is done once a day to analyze the apps performance across different devices and use the info to provide more stable implementation.";

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
      if(!this.mPreferences.contains("PrefBoolFirstRun")) {
         boolean firstRun = this.mPreferences.getBoolean("NoticeFirstRun", true);
         if(firstRun) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Important Notice!");
            alertDialog.setMessage(TERMS_OF_USE);
            alertDialog.setButton("Agree", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  Boussole.this.mPreferences.edit().putBoolean("CollectAgree", true).commit();
                  Boussole.this.mPreferences.edit().putBoolean("NoticeFirstRun", false).commit();
                  Boussole.this.proceed();
               }
            });
            alertDialog.setButton2("Do not agree", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  Boussole.this.mPreferences.edit().putBoolean("NoticeFirstRun", true).commit();
                  Boussole.this.finish();
               }
            });
            alertDialog.show();
         } else {
            this.proceed();
         }
      } else {
         this.proceed();
      }
   }

   private void proceed() {
      this.startIntent = new Intent(this, NoticeActivity.class);
      this.startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      this.startActivity(this.startIntent);
      this.finish();
   }
}
