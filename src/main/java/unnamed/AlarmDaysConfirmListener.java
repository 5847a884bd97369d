/*
 * On the button press, passes the boolean array given at construction to
 * AlarmActivity.applyRepeatDays. Only the reference is kept, so any change made to that array
 * after construction is what gets applied.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmDaysConfirmListener implements DialogInterface.OnClickListener {
	final AlarmActivity activity;
	private final boolean[] checkedItems;

	public AlarmDaysConfirmListener(AlarmActivity alarmActivity,boolean[] checkedItems)
	{
		this.activity = alarmActivity;
		this.checkedItems = checkedItems;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlarmActivity.applyRepeatDays(AlarmDaysConfirmListener.this.activity,
				checkedItems);
	}
}
