/*
 * Base application that records itself as a static instance and sets up Tencent Mars xlog logging
 * in the main process only. Subclasses must supply the debug flag and, through LogConfig, the log
 * directory, cache directory and file name prefix. attachBaseContext sets the instance before
 * onCreate runs, so the instance is available from the earliest app code.
 */
package com.galtabex.library.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.List;

public abstract class CoreApplication extends MultiDexApplication implements LogConfig {

  /**
   * Set in attachBaseContext; it stays null until the framework attaches the application context.
   */
  public static Application instance;
  public static Application getInstance() {
    return instance;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    System.out.println("init Application = " + getPackageName());
    instance = this;
  }

  /**
   * Returns true only when a running process has this process's pid and a name equal to the
   * package name, so secondary processes (named like package:remote) return false.
   */
  protected boolean isMainProcess() {
    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
    String packageName = getPackageName();
    int pid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
      if (processInfo.pid == pid && packageName.equals(processInfo.processName)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Other processes of the app skip logger setup, so xlog appenders and native libraries are
    // only loaded in the main process.
    if (isMainProcess()) {
      initLogger();
    }
  }

  public abstract boolean isDebugMode();

  /**
   * Both native libraries must load before any Xlog call, and Log.setLogImp runs last so Mars Log
   * calls reach an appender that is already open.
   */
  private void initLogger() {
    System.loadLibrary("c++_shared");
    System.loadLibrary("marsxlog");

    String logDir = getLogDir();
    String cacheDir = getLogCacheDir();

    // The two branches differ only in the first appenderOpen argument and whether console output
    // is on.
    if (isDebugMode()) {
      Xlog.appenderOpen(1, 0, cacheDir, logDir, getNamePrefix(), 0, null);
      Xlog.setConsoleLogOpen(true);
    } else {
      Xlog.appenderOpen(2, 0, cacheDir, logDir, getNamePrefix(), 0, null);
      Xlog.setConsoleLogOpen(false);
    }

    Log.setLogImp(new Xlog());
  }
}
