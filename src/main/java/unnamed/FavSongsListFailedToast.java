/*
 * Shows a short toast from a fixed string resource id on the given activity whenever it is run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class FavSongsListFailedToast implements Runnable {

    private final Activity activity;

    FavSongsListFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099744, 0).show();
    }
}
