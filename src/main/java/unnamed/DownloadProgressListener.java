/*
 * Turns one download's progress callbacks into a shared progress count on DownloadService, and
 * stops the transfer when a cancel flag is set for this song. onProgress maps the raw 0–100
 * percent into the window from baseProgress to baseProgress plus progressRange. It sends the
 * result through dispatchProgress only when the value changes. onSuccess sets the static cancelled
 * flag on a non-200 response code, and onError sets it on any exception.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.meltavex.ntc.fm.bean.SongInfo;
import com.meltavex.ntc.fm.service.DownloadService;

import java.net.HttpURLConnection;

public class DownloadProgressListener extends RequestErrorHandler {
    /**
     * With the defaults 0 and 100, the reported count equals the raw percent.
     */
    public int baseProgress;
    public int progressRange;
    final DownloadService service;
    private final SongInfo song;

    public DownloadProgressListener(DownloadService service, Context context,
            SongInfo song) {
        super(context);
        this.baseProgress = 0;
        this.progressRange = 100;
        this.service = service;
        this.song = song;
    }

    @Override
    public boolean onProgress(HttpRequest request, int progress) {
        boolean bContinue = true;
        // Example: base 50, range 50 and progress 40 give 50 + 2000/100 = 70; an unchanged value
        // skips the dispatch.
        if (DownloadService.downloadCount != this.baseProgress
                + (((this.progressRange * progress) / 100))) {
            DownloadService.downloadCount = this.baseProgress
                    + (((this.progressRange * progress) / 100));
            DownloadService.dispatchProgress(this.service,
                    DownloadService.downloadCount, this.song);
        }

        // A TRUE flag makes this return false, which makes HttpTask stop reading or uploading. The
        // flag is removed, so it affects only the transfer that sees it.
        if (DownloadService.getCancelFlags(this.service).get(this.song.songId) != null
                && Boolean.TRUE == DownloadService.getCancelFlags(this.service)
                        .get(this.song.songId)) {
            Log.v("DownloadService", "onProgress " + this.song.songId);
            DownloadService.getCancelFlags(this.service).remove(
                    Integer.valueOf(this.song.songId));
            DownloadService.cancelled = true;
            bContinue = false;
        }
        return bContinue;
    }

    @Override
    public void onSuccess(HttpRequest request) {
        if (HttpURLConnection.HTTP_OK != request.getResponseCode()) {
            DownloadService.cancelled = true;
        }
        return;
    }

    @Override
    public void onError(HttpRequest request, Exception e) {
        Log.v("DownloadService", String.valueOf(e.getMessage()));
        DownloadService.cancelled = true;
        return;
    }
}
