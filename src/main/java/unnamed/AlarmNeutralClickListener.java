/*
 * Dialog click handler for an alarm dialog that holds its AlarmActivity. It takes no action on
 * click, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmNeutralClickListener implements
		DialogInterface.OnClickListener {
	final AlarmActivity activity;

	public AlarmNeutralClickListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
