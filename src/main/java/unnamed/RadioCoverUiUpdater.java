/*
 * Shows the rounded radio cover on the UI thread. When flag is true it is set as it is; otherwise
 * it first goes through ImageUtils.setBitmapAlpha with 20 and a second rounding pass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class RadioCoverUiUpdater implements Runnable {

    final RadioCoverLoader owner;
    private final Boolean flag;
    private final ImageView imageView;
    private final Bitmap bitmap;

    RadioCoverUiUpdater(RadioCoverLoader loader, Boolean flag, ImageView imageView, Bitmap bitmap) {
        this.owner = loader;
        this.flag = flag;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // flag is a Boolean that is unboxed here, so a null flag throws NullPointerException.
        if (flag) {
            imageView.setImageBitmap(bitmap);
        } else {
            Bitmap alpha = ImageUtils.setBitmapAlpha(bitmap, 20);
            Bitmap rounded = ImageUtils.toRoundedCorners(alpha, 5.0F);
            imageView.setImageBitmap(rounded);
        }
    }

}
