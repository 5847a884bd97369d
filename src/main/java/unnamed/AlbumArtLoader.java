/*
 * Puts the current song's album cover on the shared FMActivity.cdCover view. Accounts not limited
 * to free access download it with ImageUtils.downloadBitmap and fall back to the bundled cd_cover
 * drawable when no bitmap comes back. Free-access-only accounts load a local image instead.
 * Nothing changes when there is no current album.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FMActivity;

public class AlbumArtLoader implements Runnable {
    final FMActivity activity;

    public AlbumArtLoader(FMActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if(!FMActivity.isFreeAccessOnly(this.activity)) {
            try {
                if(FMActivity.getCurrentSongAlbum(this.activity) != null) {
                    Bitmap bitmap = ImageUtils.downloadBitmap(FMActivity.getCurrentSongAlbum(this.activity));
                    // The downloaded bitmap is dropped if the cover view does not exist yet.
                    if(FMActivity.cdCover != null) {
                        if(bitmap != null) {
                            FMActivity.cdCover.setCover(this.activity.getBaseContext(), bitmap);
                        } else {
                            Bitmap defaultBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.cd_cover);
                            FMActivity.cdCover.setCover(this.activity.getBaseContext(), defaultBitmap);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the download path is printed and swallowed, and the cover stays
                // as it was.
                e.printStackTrace();
            }
        } else if(FMActivity.getCurrentSongAlbum(this.activity) != null) {
            Bitmap localBitmap = ImageUtils.getLocalImage(FMActivity.getCurrentSongAlbum(this.activity));
            FMActivity.cdCover.setCover(this.activity.getBaseContext(), localBitmap);
        }

    }
}
