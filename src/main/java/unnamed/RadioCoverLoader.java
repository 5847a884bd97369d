/*
 * Downloads a radio cover from info.url, rounds it, caches the rounded bitmap through FmApi, and
 * posts a RadioCoverUiUpdater. The updater shows the cover as it is or faded, depending on flag.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.ntc.fm.bean.RadioInfo;

class RadioCoverLoader implements Runnable {

    private final RadioInfo info;
    private final Activity activity;
    private final Boolean flag;
    private final ImageView imageView;

    RadioCoverLoader(RadioInfo info, Activity activity, Boolean flag, ImageView imageView) {
        this.info = info;
        this.activity = activity;
        this.flag = flag;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.readBitmapFromUrl(info.url);
        // A failed download caches nothing and posts nothing, so the view keeps its current image.
        if (bitmap != null) {
            Bitmap rounded = ImageUtils.toRoundedCorners(bitmap, 5.0F);
            FmApi.cacheRadioBitmap(info, rounded);
            activity.runOnUiThread(new RadioCoverUiUpdater(this, flag, imageView, rounded));
        }
    }

}
