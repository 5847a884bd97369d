/*
 * On the button press, reads the index stored by AlarmChoiceClickListener through getChannelIndex
 * and passes it to applyChannel. The selection made while the list was open is applied at this
 * point.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmOkClickListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;

	public AlarmOkClickListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlarmActivity.applyChannel(AlarmOkClickListener.this.activity,
				AlarmActivity.getChannelIndex(AlarmOkClickListener.this.activity));
	}
}
