/*
 * Passes the index tapped in a single-choice dialog to AlarmActivity.setChannelIndex.
 * AlarmOkClickListener later reads the stored index back through getChannelIndex.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmChoiceClickListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;

	public AlarmChoiceClickListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlarmActivity.setChannelIndex(AlarmChoiceClickListener.this.activity,
				which);
	}
}
