package unnamed;

import android.media.AudioManager;

import com.meltavex.ntc.fm.ui.FMActivity;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final FMActivity activity;

    public AudioFocusListener(FMActivity activity) {
        this.activity = activity;
    }

    /**
     * -2 is a transient loss and sends state 0, 1 is a gain and does nothing, and -1 is a
     * permanent loss.
     */
    public void onAudioFocusChange(int focusChange) {
        if(focusChange == -2) {
            FMActivity.callUpdatePlayerState(this.activity, 0);
        } else if(focusChange == 1) {
            ;
        } else if(focusChange == -1) {
            // On permanent loss, focus is given up before state 8 is sent.
            FMActivity.getAudioManager(this.activity).abandonAudioFocus(FMActivity.getAudioFocusListener(this.activity));
            FMActivity.callUpdatePlayerState(this.activity, 8);
        }

    }
}
