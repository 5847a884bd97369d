/*
 * Sets the service's playing flag once the media player reports that it is prepared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.meltavex.ntc.fm.service.MusicService;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicService service;

    public PlayerPreparedListener(MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.service.playing = true;
    }
}
