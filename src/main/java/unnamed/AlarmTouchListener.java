/*
 * Gives the alarm screen press feedback. While a finger is down, the view from
 * AlarmActivity.getTitleView shows its hover background. On release it returns to the normal
 * back-button background.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.AlarmActivity;

public class AlarmTouchListener implements View.OnTouchListener {

	final AlarmActivity activity;

	public AlarmTouchListener(AlarmActivity alarmActivity) {
		this.activity = alarmActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:
			AlarmActivity.getTitleView(AlarmTouchListener.this.activity)
					.setBackgroundResource(R.drawable.button_topbar_back_hover);
			break;

		case MotionEvent.ACTION_UP:
			AlarmActivity.getTitleView(AlarmTouchListener.this.activity)
					.setBackgroundResource(R.drawable.button_topbar_back);
			break;
		}
		// Returning false keeps the event unconsumed, so click listeners on the same view still
		// fire after the background change.
		return false;
	}
}
