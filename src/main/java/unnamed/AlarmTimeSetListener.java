/*
 * Passes the hour (0–23) and minute chosen in the time picker to AlarmActivity.applyAlarmTime.
 * CustomTimePickerDialog creates one of these, through the package-private constructor, for each
 * dialog.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmTimeSetListener implements
		TimePickerDialog.OnTimeSetListener {
	final AlarmActivity activity;

	AlarmTimeSetListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay,
			int minute) {
		AlarmActivity.applyAlarmTime(this.activity, hourOfDay, minute);
	}
}
