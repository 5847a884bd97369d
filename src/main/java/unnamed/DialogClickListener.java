package unnamed;

import android.view.View;

/**
 * Callback receiving the button clicked in a ConfirmDialog.
 */
public interface DialogClickListener {
    void onViewClick(View view);
}
