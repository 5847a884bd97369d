/*
 * Downloads a friend's avatar from headUrl, caches the bitmap through FmApi before rounding, and
 * posts a FriendAvatarUiUpdater that rounds it and sets it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.ntc.fm.bean.FriendInfo;

class FriendAvatarLoader implements Runnable {

    private final FriendInfo info;
    private final Activity activity;
    private final ImageView imageView;

    FriendAvatarLoader(FriendInfo info, Activity activity, ImageView imageView) {
        this.info = info;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.readBitmapFromUrl(info.headUrl);
        // When the download fails, nothing is cached or posted, so the view keeps what it already
        // showed.
        if (bitmap != null) {
            FmApi.cacheFriendBitmap(info, bitmap);
            activity.runOnUiThread(new FriendAvatarUiUpdater(this, bitmap, imageView));
        }
    }

}
