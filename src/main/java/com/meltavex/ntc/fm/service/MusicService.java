/*
 * Plays songs through one static MediaPlayer that the service, its static methods and helper
 * classes share. Commands arrive as an int "extra_op" with a song url, either through startService
 * or through bind. handleIntent maps 0 to play, 1 to pause, 2 to resume and 3 to stop. Playing a
 * url replaces the player and starts it on a new PlaybackStarter thread, while prepared and
 * completion events go to helper listeners that use the static accessors. Other classes can query
 * playback through isPlaying and getSavedPosition without a service reference.
 */
package com.meltavex.ntc.fm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.meltavex.ntc.fm.ui.FMActivity;

import unnamed.MusicBinder;
import unnamed.PlaybackStarter;
import unnamed.PlayerCompletionListener;
import unnamed.PlayerPreparedListener;
import unnamed.SongCompletionCallback;

public class MusicService extends Service
  implements MediaPlayer.OnCompletionListener
{
  public static MediaPlayer mediaPlayer = null;
  public static int savedPosition = 0;
  /**
   * Last operation received. handleIntent sets it to -1 for every intent, and it stays -1 for a
   * null intent or one without the extra.
   */
  public static int currentOp = 3;
  public boolean playing = false;
  public int currentIndex = 0;
  private final IBinder binder = new MusicBinder(this);
  private final String defaultUrl = "";
  private String currentSongUrl = "";
  private boolean suspended = false;
  private SongCompletionCallback completionCallback = null;

  // Accessors used by the player helper classes.
  public static String getCurrentSongUrl(MusicService paramMusicService)
  {
    return paramMusicService.currentSongUrl;
  }

  public static void setSuspended(MusicService paramMusicService, boolean paramBoolean)
  {
    paramMusicService.suspended = paramBoolean;
  }

  public static void notifySongOver(MusicService paramMusicService)
  {
    paramMusicService.broadcastSongOver();
  }

  private void broadcastSongOver()
  {
    sendBroadcast(new Intent("com.meltavex.ntc.fm.SONGPLAYOVER"));
  }

  private void handleIntent(Intent paramIntent)
  {
    // Reset before reading the intent so that a null intent or a missing extra reaches the default
    // case and does nothing.
    currentOp = -1;
    if (paramIntent != null)
    {
      currentOp = paramIntent.getIntExtra("extra_op", -1);
      // The stored url is replaced on every intent, even for pause or stop, and becomes null when
      // the extra is absent.
      this.currentSongUrl = paramIntent.getStringExtra("cur_song_url");
    }
    switch (currentOp)
    {
    case 0:
      playSong(this.currentSongUrl);
      break;
    case 1:
      if ((mediaPlayer != null) && (mediaPlayer.isPlaying()))
      {
        // Saves the paused position so getSavedPosition still reports it once the player is no
        // longer playing.
        savedPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
      }
      break;
    case 2:
      if ((mediaPlayer != null) && (!mediaPlayer.isPlaying()))
        mediaPlayer.start();
      break;
    case 3:
      if (mediaPlayer != null)
      {
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.stop();
      }
      break;
    default:
      break;
    }
  }

  /**
   * Called from onCreate, and leaves a fresh player whose completion events go to this service's
   * onCompletion; a player made later by playSong uses PlayerCompletionListener instead.
   */
  private void initPlayer()
  {
    if (mediaPlayer != null)
    {
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    mediaPlayer = new MediaPlayer();
    AudioManager localAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    localAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    localAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnCompletionListener(this);
  }

  /**
   * Replaces any current player with a new one and hands starting to a new PlaybackStarter thread.
   * On an exception it releases the player, broadcasts the error action and sets
   * FMActivity.skipEnabled.
   */
  private void playSong(String paramString)
  {
    try
    {
      this.currentSongUrl = paramString;
      if (mediaPlayer != null)
      {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
      mediaPlayer = new MediaPlayer();
      // Both channels are set to 70% volume.
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setVolume(0.7F, 0.7F);
      mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
      mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
      new Thread(new PlaybackStarter(this)).start();
      return;
    }
    catch (Exception localException)
    {
      if (mediaPlayer != null)
      {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
      sendBroadcast(new Intent("com.meltavex.ntc.fm.ERROR"));
      FMActivity.skipEnabled = true;
    }
  }

  /**
   * Refreshes the position from the player while it plays. Otherwise it returns the value saved at
   * the last pause or refresh, or 0 if none was ever saved.
   */
  public static long getSavedPosition()
  {
    if ((mediaPlayer != null) && (mediaPlayer.isPlaying()))
      savedPosition = mediaPlayer.getCurrentPosition();
    return savedPosition;
  }

  public static boolean isPlaying()
  {
    return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
  }

  public IBinder onBind(Intent paramIntent)
  {
    // Binding runs the same command handling as startService, so a bind intent can carry an
    // operation.
    handleIntent(paramIntent);
    return this.binder;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    this.playing = false;
    if (this.completionCallback != null)
      this.completionCallback.onSongCompleted();
  }

  public void onCreate()
  {
    super.onCreate();
    initPlayer();
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Releases the shared player and clears the static reference when the service is destroyed.
    if (mediaPlayer != null)
    {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    handleIntent(paramIntent);
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }
}
