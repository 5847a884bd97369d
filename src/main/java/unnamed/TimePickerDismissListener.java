/*
 * On any dismiss of its CustomTimePickerDialog, calls the dialog's stored cancel listener unless
 * the positive button has set confirmed. With no listener set, a dismiss does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

class TimePickerDismissListener implements
		DialogInterface.OnDismissListener {

	final CustomTimePickerDialog dialog;

	TimePickerDismissListener(CustomTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dismissDialog) {
		if ((!this.dialog.confirmed) && (this.dialog.cancelListener != null)) {
			this.dialog.cancelListener.onCancel(this.dialog);
		}
	}
}
