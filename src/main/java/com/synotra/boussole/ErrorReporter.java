package com.synotra.boussole;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;

public class ErrorReporter implements Thread.UncaughtExceptionHandler {
   private static final String SUFFIX = ".stacktrace";
   private static ErrorReporter sInstance;
   private Thread.UncaughtExceptionHandler mPreviousHandler;
   private File mFilesDir;
   private String mVersionName;

   public static synchronized ErrorReporter getInstance() {
      if(sInstance == null) {
         sInstance = new ErrorReporter();
      }

      return sInstance;
   }

   public void Init(Context context) {
      Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
      if(current != this) {
         this.mPreviousHandler = current;
         Thread.setDefaultUncaughtExceptionHandler(this);
      }

      this.mFilesDir = context.getFilesDir();
      try {
         this.mVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         this.mVersionName = "?";
      }
   }

   public void uncaughtException(Thread thread, Throwable ex) {
      try (PrintWriter out = new PrintWriter(new FileOutputStream(new File(this.mFilesDir, "stack-" + System.currentTimeMillis() + SUFFIX)))) {
         out.println("Version: " + this.mVersionName);
         out.println("Model: " + Build.MODEL);
         out.println("Android: " + Build.VERSION.RELEASE);
         ex.printStackTrace(out);
      } catch (IOException e) {
         e.printStackTrace();
      }

      if(this.mPreviousHandler != null) {
         this.mPreviousHandler.uncaughtException(thread, ex);
      }
   }

   public void CheckErrorAndSendMail(Context context) {
      File[] reports = context.getFilesDir().listFiles((dir, name) -> name.endsWith(SUFFIX));
      if(reports == null || reports.length == 0) {
         return;
      }

      StringBuilder body = new StringBuilder();
      for(File report : reports) {
         try {
            body.append(new String(Files.readAllBytes(report.toPath()), "UTF-8")).append("\n\n");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      Intent mail = new Intent(Intent.ACTION_SEND);
      mail.setType("text/plain");
      mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " crash report");
      mail.putExtra(Intent.EXTRA_TEXT, body.toString());
      context.startActivity(mail);
      for(File report : reports) {
         report.delete();
      }
   }
}
