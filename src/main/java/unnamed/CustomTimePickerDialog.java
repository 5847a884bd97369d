/*
 * Time picker that reports any dismissal without a positive press to a cancel listener. It
 * installs TimePickerDismissListener, records the positive button in confirmed, and keeps its own
 * cancel listener instead of registering it on the dialog. That listener therefore fires on every
 * non-confirming dismiss, not only on back or outside taps.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.AlarmActivity;

public class CustomTimePickerDialog extends TimePickerDialog{

	final AlarmActivity activity;
	boolean confirmed = false;
	OnCancelListener cancelListener = null;
	public CustomTimePickerDialog(AlarmActivity alarmActivity, Context context,int hourOfDay, int minute, boolean is24HourView)
	{
		super(context, new AlarmTimeSetListener(alarmActivity),hourOfDay, minute, is24HourView);
		this.activity = alarmActivity;
		setCustomTitle(View.inflate(context, R.layout.view_string, null));
		initDialog();
	}



	private void initDialog() {
		setCancelable(true);
		setOnDismissListener(new TimePickerDismissListener(this));
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Setting confirmed before super runs stops the dismiss listener
		// from reporting a cancel.
		if (which == DialogInterface.BUTTON_POSITIVE)
			this.confirmed = true;
		super.onClick(dialog, which);
	}

	@Override
	public void setOnCancelListener(OnCancelListener cancelListener){
		// Not passed to super, so the platform never calls this listener itself; only
		// TimePickerDismissListener does.
		this.cancelListener = cancelListener;
	}
}
