/*
 * Multi-choice dialog callback whose onClick ignores both the item index and the checked flag. It
 * keeps only a reference to its AlarmActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmMultiChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {

	final AlarmActivity activity;

	public AlarmMultiChoiceListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
	}
}
