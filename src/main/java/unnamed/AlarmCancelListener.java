/*
 * When the dialog is cancelled, passes false to AlarmActivity.applySwitchState for the owning
 * activity, so backing out reports the switch as off.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmCancelListener implements DialogInterface.OnCancelListener {

	final AlarmActivity activity;

	public AlarmCancelListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AlarmActivity.applySwitchState(
				AlarmCancelListener.this.activity, false);
	}

}
