/*
 * Handles the end of playback. The looping alarm is rewound to the start; any other song stops and
 * releases the static player, nulls it, and tells the service the song is over.
 */
package unnamed;

import android.media.MediaPlayer;

import com.meltavex.ntc.fm.service.MusicService;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicService service;

    public PlayerCompletionListener(MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (MusicService.getCurrentSongUrl(this.service).equals("flag_of_play_default_alarm")) {
            MusicService.mediaPlayer.seekTo(0);
        } else {
            if (MusicService.mediaPlayer != null) {
                MusicService.mediaPlayer.stop();
                MusicService.mediaPlayer.release();
                // With the field null, a new player must be created before anything plays again.
                MusicService.mediaPlayer = null;
            }
            MusicService.notifySongOver(this.service);
        }
    }
}
