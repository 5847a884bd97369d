/*
 * Loads the service's current song into the static media player and starts it. A marker URL plays
 * the bundled alarm asset on a loop; any other URL is set as the data source without looping.
 * After start, the service is marked not suspended and a playing broadcast is sent. Any exception
 * sends an error broadcast and sets two static FMActivity flags instead. A null URL does nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;

public class PlaybackStarter implements Runnable {
    final MusicService service;

    public PlaybackStarter(MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (MusicService.getCurrentSongUrl(this.service) != null) {
                if (MusicService.getCurrentSongUrl(this.service).equals(
                        "flag_of_play_default_alarm")) {
                    AssetFileDescriptor afd = this.service.getAssets().openFd(
                            "alarm.wav");
                    MusicService.mediaPlayer.setLooping(true);
                    MusicService.mediaPlayer.setDataSource(
                            afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getLength());
                    // setDataSource has already taken the descriptor, so it can be closed here.
                    afd.close();
                } else {
                    MusicService.mediaPlayer.setLooping(false);
                    MusicService.mediaPlayer.setDataSource(MusicService
                            .getCurrentSongUrl(this.service));
                }
                // prepare is synchronous, so it blocks the thread running this Runnable until the
                // source is ready.
                MusicService.mediaPlayer.prepare();
                MusicService.mediaPlayer.start();
                MusicService.setSuspended(this.service, false);
                Intent it = new Intent(PlayerState.musicPlayingAction);
                this.service.sendBroadcast(it);
            }
        } catch (Exception e) {
            Intent intent = new Intent("com.meltavex.ntc.fm.ERROR");
            this.service.sendBroadcast(intent);
            FMActivity.skipEnabled = true;
            FMActivity.coverSwitched = true;
        }
    }
}
