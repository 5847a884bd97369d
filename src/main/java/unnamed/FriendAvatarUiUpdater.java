/*
 * Runs on the UI thread after FriendAvatarLoader has a bitmap. Each run passes the bitmap through
 * ImageUtils.toRoundedCorners with 5.0 and sets the result on the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FriendAvatarUiUpdater implements Runnable {

    final FriendAvatarLoader owner;
    private final Bitmap bitmap;
    private final ImageView imageView;

    FriendAvatarUiUpdater(FriendAvatarLoader loader, Bitmap bitmap, ImageView imageView) {
        this.owner = loader;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap showImage = ImageUtils.toRoundedCorners(bitmap, 5.0F);
        imageView.setImageBitmap(showImage);
    }

}
