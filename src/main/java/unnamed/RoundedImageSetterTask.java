/*
 * Sets a ready bitmap when flag is true. Otherwise it passes sourceBitmap through toRoundedCorners
 * with 5.0 and sets that. Unlike RadioCoverUiUpdater, it applies no alpha step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class RoundedImageSetterTask implements Runnable {
    private final Boolean flag;
    private final ImageView imageView;
    private final Bitmap bitmap;
    private final Bitmap sourceBitmap;

    RoundedImageSetterTask(Boolean flag, ImageView imageView, Bitmap bitmap, Bitmap sourceBitmap) {
        this.flag = flag;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        // Unboxing a null flag throws NullPointerException.
        if (flag) {
            imageView.setImageBitmap(bitmap);
        } else {
            Bitmap rounded = ImageUtils.toRoundedCorners(sourceBitmap, 5.0F);
            imageView.setImageBitmap(rounded);
        }
    }
}
