/*
 * Binder returned to clients of MusicService; getService gives them the service object to call
 * directly.
 */
package unnamed;

import android.os.Binder;

import com.meltavex.ntc.fm.service.MusicService;

public class MusicBinder extends Binder {
    final MusicService service;

    public MusicBinder(MusicService service) {
        super();
        this.service = service;
    }

    public MusicService getService() {
        return this.service;
    }
}
