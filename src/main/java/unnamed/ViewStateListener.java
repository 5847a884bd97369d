/*
 * Callback that receives a view and a flag for whether it is shown.
 */
package unnamed;

import android.view.View;

public interface ViewStateListener {
    void onStateChanged(View v, boolean show);
}
