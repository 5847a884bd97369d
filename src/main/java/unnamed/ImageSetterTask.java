/*
 * Sets the given bitmap, unchanged, on the given ImageView when run; it must run on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetterTask implements Runnable {

    private final ImageView imageView;
    private final Bitmap bitmap;

    ImageSetterTask(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
