/*
 * Runs on a worker thread. It fetches the avatar bitmap from the given URL, stores a copy with
 * rounded corners when the fetch returns one, and then posts AvatarApplyTask to the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

class AvatarDownloadTask implements Runnable {
    final UserInfoUpdateTask owner;
    private final String tinyUrl;

    AvatarDownloadTask(final UserInfoUpdateTask owner, final String tinyUrl) {
        this.owner = owner;
        this.tinyUrl = tinyUrl;
    }

    @Override
    public void run() {
        final Bitmap bitmapFromUrl = ImageUtils.readBitmapFromUrl(this.tinyUrl);
        if (bitmapFromUrl != null) {
            LoginHelper.saveUserAvatar(this.owner.owner.activity, ImageUtils.toRoundedCorners(bitmapFromUrl, 5.0f));
        }
        // This is posted even when the fetch returned null, so the loading bar is hidden either
        // way.
        this.owner.owner.activity.runOnUiThread(new AvatarApplyTask(this));
    }
}
