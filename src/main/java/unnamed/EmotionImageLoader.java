/*
 * Downloads one emotion image from its URL on the calling thread, hands it to FmApi's emotion
 * cache, and posts an EmotionImageUiUpdater to set it on the UI thread. A null download is passed
 * on unchanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meltavex.ntc.fm.bean.EmotionInfo;

class EmotionImageLoader implements Runnable {

    private final EmotionInfo info;
    private final Activity activity;
    private final ImageView imageView;

    EmotionImageLoader(EmotionInfo info, Activity activity, ImageView imageView) {
        this.info = info;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.readBitmapFromUrl(info.url);
        FmApi.cacheEmotionBitmap(info, bitmap);
        activity.runOnUiThread(new EmotionImageUiUpdater(this, imageView, bitmap));
    }

}
