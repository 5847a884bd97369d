/*
 * Forwards audio focus changes to FMActivity as player states, holding only the activity it
 * reports to.
 */
package unnamed;

import android.media.AudioManager;

import com.meltavex.ntc.fm.ui.FMActivity;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final FMActivity activity;

    public AudioFocusListener(FMActivity activity) {
        this.activity = activity;
    }

    /**
     * A transient loss sends state 0, a gain does nothing, and a permanent loss sends state 8.
     */
    public void onAudioFocusChange(int focusChange) {
        if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            FMActivity.callUpdatePlayerState(this.activity, 0);
        } else if(focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            ;
        } else if(focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // After a permanent loss, focus is handed back. Playback then needs a fresh focus
            // request before it gets focus events again.
            FMActivity.getAudioManager(this.activity).abandonAudioFocus(FMActivity.getAudioFocusListener(this.activity));
            FMActivity.callUpdatePlayerState(this.activity, 8);
        }

    }
}
