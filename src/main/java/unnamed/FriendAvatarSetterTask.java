/*
 * Passes a bitmap through ImageUtils.toRoundedCorners with 5.0 and sets the result on an
 * ImageView. It works like FriendAvatarUiUpdater but holds no loader reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FriendAvatarSetterTask implements Runnable {

    private final Bitmap bitmap;
    private final ImageView imageView;

    FriendAvatarSetterTask(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap showImage = ImageUtils.toRoundedCorners(bitmap, 5.0F);
        imageView.setImageBitmap(showImage);
    }
}
