/*
 * Sets a downloaded emotion bitmap on its ImageView. EmotionImageLoader posts it through
 * runOnUiThread, because views may only be changed on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class EmotionImageUiUpdater implements Runnable {

    final EmotionImageLoader owner;
    private final ImageView imageView;
    private final Bitmap bitmap;

    EmotionImageUiUpdater(EmotionImageLoader loader, ImageView imageView, Bitmap bitmap) {
        this.owner = loader;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }

}
