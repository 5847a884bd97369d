/*
 * Handles app and system broadcasts for FMActivity. It matches the intent action against a fixed
 * list and drives playback, lyrics and channel state through FMActivity's static accessors. The
 * cover view's Boolean tag is set true when music starts and false on error, and
 * WifiSignalReceiver reads it as the playing flag. Actions not on the list, and the alarm action,
 * do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FMActivity;

public class FMBroadcastReceiver extends BroadcastReceiver {
    final FMActivity activity;
    public FMBroadcastReceiver(FMActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Each received intent must carry an action, because equals is called on it directly.
        String action = intent.getAction();
        if(action.equals("com.meltavex.ntc.fm.ERROR")) {
            this.activity.lyricView.stopUpdating();
            FMActivity.skipEnabled = true;
            // 255 is full opacity for ImageView.setAlpha(int), so the next button is drawn opaque
            // again as skipping is re-enabled.
            FMActivity.getNextButton(this.activity).setAlpha(255);
            FMActivity.cdCover.pause();
            FMActivity.cdCover.setTag(Boolean.valueOf(false));
            FMActivity.getPlayProgress(this.activity).setVisibility(View.VISIBLE);
        } else if(action.equals("com.meltavex.ntc.fm.SONGPLAYOVER")) {
            // Channel types 3 and 4 hand over to the secondary play task. Every other type
            // advances one song: for example, index 4 asks for song 5. The stored index is the one
            // the play call returns, not the one requested.
            if(FMActivity.getChannelType(this.activity) != 3 && FMActivity.getChannelType(this.activity) != 4) {
                int nextIndex = FMActivity.getSongIndex(this.activity) + 1;
                if(!FMActivity.isFreeAccessOnly(this.activity)) {
                    FMActivity.setSongIndex(this.activity, FMActivity.callPlayRadioSong(this.activity, nextIndex));
                } else {
                    FMActivity.setSongIndex(this.activity, FMActivity.callPlayDefaultSong(this.activity, nextIndex));
                }
            } else {
                FMActivity.callStartSecondaryPlayTask(this.activity);
            }
        } else if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            FMActivity.callRefreshPlayback(this.activity);
        } else if(action.equals("com.meltavex.ntc.fm.USERLOGOUT")) {
            FMActivity.callUpdateLoggedInState(this.activity);
            // && binds tighter than ||, so this reads as "type 1 connected, or type 0 connected
            // and logged in". For example, type 1 alone enters even while logged out.
            if(NetworkUtils.isNetworkTypeConnected(1) || NetworkUtils.isNetworkTypeConnected(0) && FMActivity.isLoggedIn(this.activity)) {
                // Nothing restarts when the channel type is already 1. Otherwise the type and last
                // radio id are saved before the load task and then the play task start.
                if(FMActivity.getChannelType(this.activity) != 1) {
                    FMActivity.setChannelType(this.activity, 1);
                    FmApi.setSelectedFmType((Context) this.activity, FMActivity.getChannelType(this.activity));
                    FMActivity.setRefreshedFlag(this.activity, Boolean.valueOf(true));
                    this.activity.currentRadioId = AlarmDataHelper.getChannelId(this.activity);
                    FmApi.setLastFmId((Context) this.activity, this.activity.currentRadioId);
                    FMActivity.callStartPrimaryLoadTask(this.activity);
                    FMActivity.callStartPrimaryPlayTask(this.activity);
                }
            } else if(NetworkUtils.isNetworkTypeConnected(0) && !FMActivity.isLoggedIn(this.activity) && FMActivity.isFreeAccessOnly(this.activity)) {
                // Reached only with type 0 connected, logged out and free-access-only. The channel
                // list appears only when the stored 3G switch leaves wifi-only off.
                FMActivity.setCanSkipFlag(this.activity, false);
                FMActivity.setWifiOnly(Mobile3gSettings.get3gSwitch(this.activity).booleanValue());
                if(!FMActivity.isWifiOnly()) {
                    FMActivity.callShowChannelList(this.activity, FMActivity.getChannelType(this.activity));
                }
            }
        } else if(action.equals("com.meltavex.ntc.fm.USERLOGIN")) {
            // These four update calls run before the network-type and login checks below.
            FMActivity.callUpdateLoggedInState(this.activity);
            FMActivity.callUpdateNetworkState(this.activity);
            FMActivity.callUpdateFreeAccessFlag(this.activity);
            FMActivity.callUpdateLoginHint(this.activity);
            // Network type 2 while logged out and free-access-only reloads channel list 3,
            // refreshes the play queue and tries the next song. Any other combination does nothing
            // more.
            if(FMActivity.getNetworkType(this.activity) == 2 && !FMActivity.isLoggedIn(this.activity) && FMActivity.isFreeAccessOnly(this.activity)) {
                FMActivity.setReturnedType(this.activity, 0);
                FMActivity.callLoadChannelList(this.activity, 3);
                PlayerState.refreshPlayQueue();
                FMActivity.callPlayNextSongIfAllowed(this.activity);
            }
        } else if(action.equals("com.meltavex.ntc.fm.switchof3g_off")) {
            FMActivity.callUpdateLoggedInState(this.activity);
            FMActivity.callUpdateNetworkState(this.activity);
            FMActivity.callUpdateFreeAccessFlag(this.activity);
            FMActivity.callUpdateLoginHint(this.activity);
            // Same checks as the login action, except that an account not limited to free access
            // gets the channel list shown.
            if(FMActivity.getNetworkType(this.activity) == 2 && !FMActivity.isLoggedIn(this.activity)) {
                if(FMActivity.isFreeAccessOnly(this.activity)) {
                    FMActivity.setReturnedType(this.activity, 0);
                    FMActivity.callLoadChannelList(this.activity, 3);
                    PlayerState.refreshPlayQueue();
                    FMActivity.callPlayNextSongIfAllowed(this.activity);
                } else {
                    FMActivity.callShowChannelList(this.activity, FMActivity.getChannelType(this.activity));
                }
            }
        } else if(action.equals("com.meltavex.ntc.fm.switchof3g_on")) {
            this.activity.hasRefreshedRadio = true;
            FMActivity.callRefreshLoggedInRadio(this.activity);
        } else if(action.equals(PlayerState.musicPlayingAction)) {
            // Scrolling stops before the current lyric URL's lyrics are bound, then restarts on
            // the new lyrics.
            this.activity.lyricView.stopUpdating();
            this.activity.lyricView.bindLyrics(this.activity.getBaseContext(), R.layout.lyric_layout, R.id.lyric_content, LyricHelper.parseLyric(FMActivity.getLyricUrl(this.activity)));
            this.activity.lyricView.startUpdating();
            FMActivity.callPostUiUpdate(this.activity);
            FMActivity.cdCover.setTag(Boolean.valueOf(true));
            FMActivity.skipEnabled = true;
            FMActivity.getNextButton(this.activity).setAlpha(255);
            FMActivity.getPlayProgress(this.activity).setVisibility(View.GONE);
        } else if(action.equals("com.meltavex.ntc.fm.ALARM_ALERT")) {
            ;
        }

    }
}
