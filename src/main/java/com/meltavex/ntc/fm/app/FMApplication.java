/*
 * Holds process-wide state for the player app in public static fields: context, preference store,
 * song database, screen size, storage directories and shared song lists. onCreate fills these in,
 * so other classes should read them only after the Application is created. Until then most are
 * null and the screen size keeps its 480x800 defaults. The constructor records the instance for
 * getInstance, exitApp finishes the activities added through addActivity, and onTerminate closes
 * the database.
 */
package com.meltavex.ntc.fm.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import dalvik.system.VMRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.CrashHandler;
import unnamed.DeviceUtils;
import unnamed.PrefsStore;
import unnamed.SongDatabase;

public class FMApplication extends Application
{
  public static long bufferHighMark = 50L;
  public static long bufferLowMark = 10L;
  public static Context context = null;
  public static SongDatabase cacheManager = null;
  public static boolean pathWritable = false;
  public static String songPath = null;
  public static String coverPath = null;
  public static String userIconPath = null;
  public static PrefsStore preferences = null;
  public static PowerManager.WakeLock wakeLock = null;
  public static int screenWidth = 480;
  public static int screenHeight = 800;
  private static FMApplication instance = null;
  public static ArrayList songList = new ArrayList();
  public static ArrayList favoriteList = new ArrayList();
  public static ArrayList historyList = new ArrayList();
  public static ArrayList downloadList = new ArrayList();
  public static ArrayList recentList = new ArrayList();
  public static ArrayList radioList = new ArrayList();
  public static ArrayList localSongList = new ArrayList();
  /**
   * Activities in the order they were added through addActivity; exitApp walks this list.
   */
  private static List activities = new LinkedList();

  public FMApplication()
  {
    instance = this;
  }

  public static FMApplication getInstance()
  {
    return instance;
  }

  public static void addActivity(Activity paramActivity)
  {
    activities.add(paramActivity);
  }

  public static void setSongList(ArrayList paramArrayList)
  {
    songList = paramArrayList;
  }

  /**
   * Finishes each registered activity in order, then ends the process with exit code 0 once the
   * iterator is exhausted; System.exit does not return, so the loop ends there.
   */
  public static void exitApp()
  {
    Iterator localIterator = activities.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        System.exit(0);
      ((Activity)localIterator.next()).finish();
    }
  }

  public static ArrayList getSongList()
  {
    return songList;
  }

  public void onCreate()
  {
    super.onCreate();
    // 31457280 bytes is 30 MiB (30 * 1024 * 1024); the target heap utilization is set to 75%.
    VMRuntime.getRuntime().setMinimumHeapSize(31457280L);
    VMRuntime.getRuntime().setTargetHeapUtilization(0.75F);
    context = getApplicationContext();
    preferences = new PrefsStore(context);
    cacheManager = new SongDatabase(context);
    CrashHandler.install(context);
    screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    screenHeight = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    // Base directory for the default song, cover and icon folders; each subfolder name is appended
    // to it directly.
    String str1 = DeviceUtils.getCacheDir(context, 60);
    pathWritable = DeviceUtils.isAppDataPath(str1);
    songPath = preferences.getString("songPath");
    // A stored path is reused as is, and only a missing or empty one falls back to the default.
    // The default is saved only if the directory exists or mkdirs succeeds. If creation fails, the
    // path is used for this run only and the fallback is tried again on the next launch. The cover
    // and icon paths below follow the same pattern.
    if ((songPath == null) || (songPath.length() == 0))
    {
      String str4 = str1 + "song/";
      songPath = str4;
      File localFile3 = new File(songPath);
      if ((localFile3.exists()) || (localFile3.mkdirs()))
        preferences.putString("songPath", songPath);
    }
    coverPath = preferences.getString("coverPath");
    if ((coverPath == null) || (coverPath.length() == 0))
    {
      String str3 = str1 + "cover/";
      coverPath = str3;
      File localFile2 = new File(coverPath);
      if ((localFile2.exists()) || (localFile2.mkdirs()))
        preferences.putString("coverPath", coverPath);
    }
    userIconPath = preferences.getString("userIconPath");
    if ((userIconPath == null) || (userIconPath.length() == 0))
    {
      String str2 = str1 + "icon/";
      userIconPath = str2;
      File localFile1 = new File(userIconPath);
      if ((localFile1.exists()) || (localFile1.mkdirs()))
        preferences.putString("userIconPath", userIconPath);
    }
  }

  public void onLowMemory()
  {
    super.onLowMemory();
  }

  public void onTerminate()
  {
    // Closes the song database opened in onCreate.
    cacheManager.close();
    super.onTerminate();
  }
}
