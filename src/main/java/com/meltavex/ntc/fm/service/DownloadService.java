/*
 * Downloads songs one request at a time on the IntentService worker thread: first the album cover,
 * then the audio file, broadcasting progress and a final state. On success it writes the local
 * paths to the song database. startDownload and cancelDownload are the entry points, and both
 * store the caller's context in a static field that downloadSong later passes to FmApi. Cancel
 * requests are recorded in onStartCommand before the intent is queued, so a song can be flagged
 * before its queued download is reached. Download helper classes reach the private flag map and
 * the progress broadcast through the static accessors.
 */
package com.meltavex.ntc.fm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.SongInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadProgressListener;
import unnamed.FileNameBuilder;
import unnamed.FmApi;
import unnamed.HttpRequest;
import unnamed.HttpTask;

public class DownloadService extends IntentService
{
  public static String actionStateKey = "action_state";
  public static int downloadCount = 0;
  public static Context context;
  /**
   * Checked after each HttpTask.execute and reset to false at the start of every download; it is
   * static, so all instances share it.
   */
  public static boolean cancelled = false;
  public static String commandKey = "command";
  public static String songKey = "song";
  public static String songIdKey = "songid";
  public static int typeDownload = 1;
  public static int typeCancel = 2;
  public static String stateKey = "state";
  /**
   * Maps an Integer song id to TRUE when a cancel request arrives. Entries are written by
   * onStartCommand and read on the worker thread in onHandleIntent.
   */
  private final Map cancelFlags = new ConcurrentHashMap();
  private HttpTask downloader;

  public DownloadService()
  {
    super("DownloadService");
  }

  public DownloadService(String paramString)
  {
    super(paramString);
  }

  /**
   * Returns 0 when both files were fetched and the database was updated. Returns -1 when cancelled
   * after either transfer; state 2 is then broadcast and the database is left untouched.
   */
  private int downloadSong(SongInfo paramSongInfo)
  {
    int i;
    cancelled = false;
    this.downloader = new HttpTask();
    DownloadProgressListener localDownloadProgressListener = new DownloadProgressListener(this, this, paramSongInfo);
    HttpRequest localHttpRequest1 = new HttpRequest();
    String coverPath = FileNameBuilder.buildFilePath(localHttpRequest1, paramSongInfo.albumImg, FMApplication.coverPath);
    this.downloader.setRequest(localHttpRequest1);
    // The cover transfer gets base 15 and range 45, the song transfer base 60 and range 40, so the
    // two spans meet at 60 and end at 100.
    localDownloadProgressListener.baseProgress = 15;
    localDownloadProgressListener.progressRange = 45;
    this.downloader.setListener(localDownloadProgressListener);
    this.downloader.execute();
    if (cancelled)
    {
      sendStateBroadcast(2, paramSongInfo);
      i = -1;
    }
    else
    {
      // The stored song url is prefixed with the media host before building the local file path.
      String songUrl = "http://media.example/" + paramSongInfo.songUrl;
      HttpRequest localHttpRequest2 = new HttpRequest();
      String songPath = FileNameBuilder.buildFilePath(localHttpRequest2, songUrl, FMApplication.songPath);
      this.downloader.setRequest(localHttpRequest2);
      localDownloadProgressListener.baseProgress = 60;
      localDownloadProgressListener.progressRange = 40;
      this.downloader.setListener(localDownloadProgressListener);
      this.downloader.execute();
      if (cancelled)
      {
        Log.d("DownloadService", "downloadSong---下载被终止");
        sendStateBroadcast(2, paramSongInfo);
        i = -1;
      }
      else
      {
        // State 1 is broadcast before the database writes below.
        sendStateBroadcast(1, paramSongInfo);
        String songId = String.valueOf(paramSongInfo.songId);
        Log.d("DownloadService", "加入本地数据库--songid = " + songId);
        Log.d("DownloadService", "加入本地数据库--localCoverPath = " + coverPath);
        Log.d("DownloadService", "加入本地数据库--localSongPath = " + songPath);
        // Sets state 2, overwrites the album image and song url fields with the local file paths
        // and clears the lyric.
        FMApplication.cacheManager.updateState(songId, 2);
        FMApplication.cacheManager.updateAlbumImg(songId, coverPath);
        FMApplication.cacheManager.updateSongUrl(songId, songPath);
        FMApplication.cacheManager.updateLyric(songId, null);
        FmApi.setSdcardPath(context, songPath);
        i = 0;
      }
    }
    return i;
  }

  // Gives the download helper classes access to the cancel flags.
  public static Map getCancelFlags(DownloadService paramDownloadService)
  {
    return paramDownloadService.cancelFlags;
  }

  private void sendProgressBroadcast(int paramInt, SongInfo paramSongInfo)
  {
    Intent localIntent = new Intent("action_progress");
    localIntent.putExtra(songIdKey, paramSongInfo.songId);
    localIntent.putExtra("progress", paramInt);
    sendBroadcast(localIntent);
  }

  // Lets the download helper classes report progress through the service.
  public static void dispatchProgress(DownloadService paramDownloadService, int paramInt, SongInfo paramSongInfo)
  {
    paramDownloadService.sendProgressBroadcast(paramInt, paramSongInfo);
  }

  private void sendStateBroadcast(int paramInt, SongInfo paramSongInfo)
  {
    Intent localIntent = new Intent(actionStateKey);
    localIntent.putExtra(songIdKey, paramSongInfo.songId);
    localIntent.putExtra(stateKey, paramInt);
    sendBroadcast(localIntent);
  }

  public static void startDownload(Context paramContext, SongInfo paramSongInfo)
  {
    context = paramContext;
    Intent localIntent = new Intent(paramContext, DownloadService.class);
    localIntent.putExtra(commandKey, typeDownload);
    localIntent.putExtra(songKey, paramSongInfo);
    paramContext.startService(localIntent);
  }

  public static void cancelDownload(Context paramContext, String paramString)
  {
    context = paramContext;
    Intent localIntent = new Intent(paramContext, DownloadService.class);
    localIntent.putExtra(commandKey, typeCancel);
    localIntent.putExtra(songIdKey, paramString);
    paramContext.startService(localIntent);
  }

  protected void onHandleIntent(Intent paramIntent)
  {
    if (paramIntent != null)
    {
      Bundle localBundle = paramIntent.getExtras();
      // Only download commands are handled here; cancel intents also reach this queue but fall
      // through, as onStartCommand already recorded them.
      if ((localBundle != null) && (localBundle.getInt(commandKey, -1) == typeDownload))
      {
        SongInfo localSongInfo = (SongInfo)localBundle.getParcelable(songKey);
        // A download cancelled while still queued is skipped, and its flag is removed so a later
        // request for the same song downloads normally.
        if ((this.cancelFlags.get(localSongInfo.songId) != null) && (Boolean.TRUE == this.cancelFlags.get(localSongInfo.songId)))
        {
          Log.d("DownloadService", "onHandleIntent " + localSongInfo.songId);
          this.cancelFlags.remove(Integer.valueOf(localSongInfo.songId));
        }
        else
        {
          downloadSong(localSongInfo);
        }
      }
    }
  }

  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    Bundle localBundle = paramIntent.getExtras();
    if ((localBundle != null) && (localBundle.getInt(commandKey, -1) == typeCancel))
    {
      String str = localBundle.getString(songIdKey);
      // The song id string must parse as an int, since Integer.valueOf throws
      // NumberFormatException otherwise.
      this.cancelFlags.put(Integer.valueOf(str), Boolean.TRUE);
    }
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }
}
